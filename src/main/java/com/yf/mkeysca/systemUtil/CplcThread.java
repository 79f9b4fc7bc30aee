/*
 * Reads an ID from the secure element on a background thread and saves a derived SEID under "SEID"
 * through MkeysService.getSeidEdit. Every failure path stores an empty string instead, so readers
 * see "" rather than an old value.
 */
package com.yf.mkeysca.systemUtil;

import android.content.Context;

import com.yf.mkeysca.MkeysService;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.hwsupport.HwSEOperManager;

/**
 * @desc 多线程获取CPLC
 */
public class CplcThread extends Thread{
    /** seid */
    private String strSeid;
    /** 上下文 */
    private Context mContext;

    public CplcThread(Context context){
        this.mContext = context;
    }

    @Override
    public void run() {
        try {
            String strCplc = HwSEOperManager.getIntance(mContext).getUKeyID();
            System.out.println("cplc:" + strCplc);
            // A null result also ends here, after the empty check, and the catch below handles the
            // thrown exception.
            if ("".equals(strCplc) || strCplc == null){
                throw new CAException(CAException.SE_GETID_ERROR);
            }
            if (strCplc.startsWith("8888")) {
                // Keeps the "8888" prefix plus the 16 characters at indexes 20 to 35, giving 20
                // characters; input shorter than 36 characters throws and leads to the empty SEID.
                strSeid = "8888" + strCplc.substring(20, 36);
                System.out.println("测试eSE获取的SEID:" + strSeid);
                //存储SEID
                MkeysService.getSeidEdit.putString("SEID", strSeid);
                MkeysService.getSeidEdit.commit();
            } else {
                //存储SEID
                System.out.println("测试eSE获取的SEID:" + strCplc);
                MkeysService.getSeidEdit.putString("SEID", strCplc);
                MkeysService.getSeidEdit.commit();
            }
        } catch (Exception e) {
            //存储SEID
            MkeysService.getSeidEdit.putString("SEID", "");
            MkeysService.getSeidEdit.commit();
            e.printStackTrace();
        }
    }
}
