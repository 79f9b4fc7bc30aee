package cn.melreza.app.neimenggu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorleren.baseandroiddevlibrary.adapter.FragmentAdapter;

import java.util.ArrayList;

/**
 * Pages the message and 办件 fragments; the tab titles come from the SlidingTabLayout.
 */
public class MsgVPAdapter extends FragmentAdapter {

    /**
     * Takes an ArrayList and hands it to FragmentAdapter unchanged.
     */
    public MsgVPAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
