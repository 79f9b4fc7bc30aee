/*
 * Pager adapter for the main tabs; FragmentAdapter gets the fragment manager and fragment list
 * unchanged and supplies all the paging behaviour.
 */
package cn.melreza.app.neimenggu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorleren.baseandroiddevlibrary.adapter.FragmentAdapter;

import java.util.List;

/**
 * Pages the main tabs' fragments.
 */
public class MainVPAdapter extends FragmentAdapter {

    public MainVPAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
