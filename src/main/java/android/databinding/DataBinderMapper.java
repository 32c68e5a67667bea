/*
 * Maps a layout resource id to that layout's binding class and binds a root view with it. It also
 * reads layout ids back from root view tags and turns variable ids into names. getDataBinder
 * compares the id against each known layout in turn and hands the view to that binding's static
 * bind. getLayoutId goes the other way, turning a tag into an id through reflection on R.layout.
 * convertBrIdToString indexes a fixed table of variable names.
 */
package android.databinding;

import android.view.View;

import com.peldevik.jpq.R;

/**
 * Finds the binding class of a layout for DataBindingUtil.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Returns the binding for a single root view, or null when the id matches none of the fifteen
     * layouts listed below; the first two map to binding classes from another package.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Ids are tested one after another. bind in binding classes such as ActivityMainBinding
        // re-checks the root tag and throws a RuntimeException when the view came from another
        // layout, so a matching id alone does not guarantee a binding.
        if (layoutId == R.layout.activity_base) {
            return com.zalrotia.adcommon.databinding.ActivityBaseBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_feedback) {
            return com.zalrotia.adcommon.databinding.ActivityFeedbackBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_main) {
            return com.peldevik.jpq.databinding.ActivityMainBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_auto_matic) {
            return com.peldevik.jpq.databinding.ActivityAutoMaticBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_vip) {
            return com.peldevik.jpq.databinding.ActivityVipBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_tone) {
            return com.peldevik.jpq.databinding.ActivityToneBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_my_file) {
            return com.peldevik.jpq.databinding.ActivityMyFileBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_game_simple) {
            return com.peldevik.jpq.databinding.ActivityGameSimpleBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_game_medium) {
            return com.peldevik.jpq.databinding.ActivityGameMediumBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_game_hard) {
            return com.peldevik.jpq.databinding.ActivityGameHardBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_login) {
            return com.peldevik.jpq.databinding.ActivityLoginBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_web_view) {
            return com.peldevik.jpq.databinding.ActivityWebViewBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_home_page) {
            return com.peldevik.jpq.databinding.FragmentHomePageBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_recreation) {
            return com.peldevik.jpq.databinding.FragmentRecreationBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_setting) {
            return com.peldevik.jpq.databinding.FragmentSettingBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Returns null for any id, so a caller passing several root views gets no binding from this
     * mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reads the layout id from a root tag such as "layout/activity_main_0".
     */
    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the 7-character prefix and the 2-character suffix, so "layout/activity_main_0"
        // becomes "activity_main".
        String name = tag.substring("layout/".length(), tag.length() - 2);
        try {
            // Looks the name up as a static int field of R.layout. A name with no such field lands
            // in the catch and yields 0, the same result as a null or malformed tag.
            return R.layout.class.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Bounds-checked lookup into the table below: id 0 gives "_all", id 11 gives "vip", and -1 or
     * 12 give null instead of throwing.
     */
    String convertBrIdToString(int id) {
        return id >= 0 && id < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[id] : null;
    }

    private static class InnerBrLookup {
        /**
         * An entry's position is the variable id it names, so entries must stay in the same order
         * as those ids.
         */
        static String[] sKeys = new String[]{"_all", "baseViewModel", "login", "srcLoginAvatar", "srcLoginSmallAvatar",
                "srcVipLevel", "textExpireDate", "textLevel", "textPhone", "textUseTimes", "viewModel", "vip"};
    }
}
