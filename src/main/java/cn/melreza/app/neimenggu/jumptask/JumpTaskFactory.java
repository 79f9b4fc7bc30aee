/*
 * Picks the task by exact item name: "智能监管" gets JumpZNJGTask, and any other name, including null,
 * gets JumpWebTask.
 */
package cn.melreza.app.neimenggu.jumptask;

import cn.melreza.app.neimenggu.jumptask.jumps.JumpWebTask;
import cn.melreza.app.neimenggu.jumptask.jumps.JumpZNJGTask;
import cn.melreza.app.neimenggu.model.MenuData;

public class JumpTaskFactory {
    public static JumpTask createJump(MenuData data){
        JumpTask jumpTask;
        if("智能监管".equals(data.getItemName())){
            jumpTask = new JumpZNJGTask();
        }else{
            jumpTask = new JumpWebTask();
        }
        return jumpTask;
    }
}
