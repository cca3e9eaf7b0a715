/*
 * View helpers reached through a lazily created shared instance: view injection into holders, bulk
 * listener setup, text and image content, visibility and list item listeners. Most setters ignore
 * a null view. Text goes through StringUtils and the formatters, images through ImageLoaderUtil,
 * and colours and formatted strings through ResourceUtils.
 */
package com.hzy.android.lxj.toolkit.utils.value;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.android.lxj.toolkit.utils.ImageLoaderUtil;
import com.hzy.android.lxj.toolkit.utils.ResourceUtils;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.ui.ViewInjectorByReflect;

public class ViewUtils {

    public static ViewUtils getInstance() {
        if (ViewUtils.instance == null) {
            ViewUtils.instance = new ViewUtils();
        }
        return ViewUtils.instance;
    }


    /**
     * activity must be non-null. A null holder is skipped; otherwise its views are injected from
     * the window's decor view.
     */
    public void viewInject(Activity activity, UnMixable viewHolder) {
        if (viewHolder != null) {
            ViewInjectorByReflect.injectView(viewHolder, activity.getWindow().getDecorView());
        }
    }

    public void viewInject(View view, UnMixable viewHolder) {
        if (viewHolder != null && view != null) {
            ViewInjectorByReflect.injectView(viewHolder, view);
        }
    }

    /**
     * Null entries are skipped, so optional views can be passed directly.
     */
    public void setOnClickListeners(View.OnClickListener listener, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }

    }

    public void setOnClickListeners(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }


    }

    /**
     * Only the array is null-checked, so every element must be non-null.
     */
    public void setOnTouchListeners(View.OnTouchListener listener, View... views) {
        if (views != null) {
            for (View view : views) {
                view.setOnTouchListener(listener);
            }
        }
    }

    /**
     * As in setOnTouchListeners, each element must be non-null.
     */
    public void setOnFocusChangeListeners(View.OnFocusChangeListener listener, EditText... editText) {
        if (editText != null) {
            for (EditText view : editText) {
                view.setOnFocusChangeListener(listener);
            }
        }
    }

    /**
     * Null content is shown as an empty string.
     */
    public void setContent(TextView textView, String content) {
        if (textView != null) {
            textView.setText(StringUtils.getString(content));
        }
    }

    public void setContentIntValue(TextView textView, int value) {
        if (textView != null) {
            // The int is shown as digits: 42 shows "42".
            textView.setText(String.valueOf(value));
        }
    }

    /**
     * resId is a string resource id, not a number to display; setContentIntValue shows numbers.
     */
    public void setContent(TextView textView, int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }


    /**
     * formatArgs fill the resource's format placeholders through ResourceUtils.
     */
    public void setContent(TextView textView, int resId, Object... formatArgs) {
        if (textView != null) {
            textView.setText(ResourceUtils.getInstance().getString(resId, formatArgs));
        }
    }

    /**
     * Uses String.valueOf, so 2 shows as "2.0"; setContentFormat gives control over the digits.
     */
    public void setContent(TextView textView, double value) {
        setContent(textView, StringUtils.getString(value));
    }

    /**
     * format is a DecimalFormat pattern: 3.14159 with "0.00" shows "3.14".
     */
    public void setContentFormat(TextView textView, double value, String format) {
        setContent(textView, FormatUtils.DoubleFormatUtils.getFormatString(value, format));
    }

    /**
     * No null check here; the url, the view and the fallback id go straight to ImageLoaderUtil.
     */
    public void setContent(ImageView imageView, String url, int resDefaultId) {
        ImageLoaderUtil.getInstance().showImageWithDefault(url, imageView, resDefaultId);
    }

    public void setContent(ImageView imageView, int resDefaultId) {
        if (imageView != null) {
            imageView.setImageResource(resDefaultId);
        }
    }

    public void setContent(ImageView imageView, String url) {
        ImageLoaderUtil.getInstance().showImage(url, imageView);
    }

    /**
     * colorResId is a resource id that is resolved to a colour first, and view must be non-null.
     */
    public void setBackgroundColor(View view, int colorResId) {
        view.setBackgroundColor(ResourceUtils.getInstance().getColor(colorResId));
    }

    public void setImageResource(ImageView imageView, int resDefaultId) {
        if (imageView != null) {
            imageView.setImageResource(resDefaultId);
        }
    }

    /**
     * A null view skips the image load, unlike setContent(ImageView, String).
     */
    public void setImageResource(ImageView imageView, String url) {
        if (imageView != null) {
            ImageLoaderUtil.getInstance().showImage(url, imageView);
        }
    }

    public void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * visibility is passed through unchanged, as View.VISIBLE, INVISIBLE or GONE.
     */
    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * INVISIBLE keeps the view's layout space, while setGone frees it.
     */
    public void setInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(ListView listView, AdapterView.OnItemClickListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }

    }

    /**
     * Sets a long-press listener, and a null list is ignored.
     */
    public void setOnLongItemClickListener(ListView listView, AdapterView.OnItemLongClickListener listener) {
        if (listView != null) {
            listView.setOnItemLongClickListener(listener);
        }
    }

    /**
     * Created on the first getInstance call.
     */
    private static ViewUtils instance;
}
