package cn.melreza.app.neimenggu.fragment;

import androidx.fragment.app.Fragment;

/**
 * Blank page for the e-voucher tab: tapping that tab opens the card flow instead of this page.
 */
public class EmptyFragment extends Fragment {
    /**
     * Takes no arguments and holds no state; each call returns a new blank page.
     */
    public static Fragment newInstance() {
        return new EmptyFragment();
    }
}
