/*
 * Keeps a fixed set of fragments inside one container and shows one at a time by index.
 * setFragment must come first. It adds every fragment in one transaction, after which all of them
 * are attached and visible. switchFragment then commits one transaction hiding them all, followed
 * by one showing the chosen page.
 */
package com.dorleren.baseandroiddevlibrary.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;

import java.util.ArrayList;

public class FragmentPresenter {
    private FragmentManager mFragmentManager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public FragmentPresenter(BaseActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public void setFragment(int contentId, ArrayList<Fragment> fragments) {
        mFragments = fragments;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.add(contentId, fragments.get(i));
        }
        transaction.commit();
    }

    /**
     * pageId indexes the list passed to setFragment; before that call the list is empty, so get
     * throws.
     */
    public void switchFragment(int pageId) {
        hideAllFragment();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(mFragments.get(pageId));
        transaction.commit();
    }

    private void hideAllFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        for (Fragment fragment : mFragments)
            transaction.hide(fragment);

        transaction.commit();
    }
}
