/*
 * Teacher entry point for the shared favorites list; it adds no behaviour of its own.
 */
package com.hzy.android.lxj.module.teacher.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.FavoritesListFragment;

public class TeacherFavoritesListFragment extends FavoritesListFragment {

}
