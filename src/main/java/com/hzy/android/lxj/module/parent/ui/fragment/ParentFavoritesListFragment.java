/*
 * Parent favorites list that reuses FavoritesListFragment unchanged, adding no behavior.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.FavoritesListFragment;

public class ParentFavoritesListFragment extends FavoritesListFragment {

}
