/*
 * Entry point for a menu tap. It drops taps that FastClickUtil reports as fast; otherwise it takes
 * a task from JumpTaskFactory and runs checkJump.
 */
package cn.melreza.app.neimenggu.jumptask;

import android.app.Activity;

import cn.melreza.app.neimenggu.model.MenuData;
import cn.melreza.app.neimenggu.util.FastClickUtil;

public class JumpUtil {

    public void fliterJump(Activity context, MenuData data){
        if (FastClickUtil.isFastClick()) {
            return;
        }
        JumpTaskFactory factory = new JumpTaskFactory();
        factory.createJump(data).checkJump(context,data);
    }
}
