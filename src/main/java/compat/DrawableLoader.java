/*
 * Loads drawables through Resources.getDrawable with a null theme, so no theme attributes are
 * resolved. Two helpers load fixed drawable ids through the same call.
 */
package compat;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.telbedor.moonphasechecker.R;

/**
 * Loads the drawables on API 21, where ContextCompat is not used.
 */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable getDrawable(Resources resources, int id) {
        return resources.getDrawable(id, null);
    }

    public static Drawable getNewMoonDrawable(Resources resources) {
        return getDrawable(resources, R.drawable.im_afp_one);
    }

    public static Drawable getFullMoonDrawable(Resources resources) {
        return getDrawable(resources, R.drawable.im_dep_new);
    }
}
