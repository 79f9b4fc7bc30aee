/*
 * Reads per-camera settings from a JSON file on external storage and sends them to the
 * double-camera device. Gson maps the file onto CameraCfg, whose doubleCam map links a camera
 * index to its settings. For each index from 0 upward, two fixed parameters and then any extra
 * id/value pairs are passed to AEYE_SetParamCamera. A missing file is only logged, and any parse
 * or device error is printed and stops the remaining settings.
 */
package com.syrirex.doublecam.utils;

import android.util.Log;

import com.syrirex.sdk.AEDoubleCamDev;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.util.Map;

public class CameraCfgUtils {

    /**
     * Mirrors the JSON layout; the extra array holds further parameter id/value pairs beyond the
     * two named fields.
     */
    public static class CameraCfg{
        Map<Integer,ParamCfg> doubleCam = null;

         class ParamCfg {
            int backlightCompensation = 1;
            int autoExposure = 3;

             Extra[] extra = null;
            class Extra {
                int extraId = 0;
                int extraValue = 0;
            }
        }
    }

    public static void loadCamConfig(AEDoubleCamDev AEDoubleCamDevApi) {
        CameraCfg cfg = new CameraCfg();
        // Read from the /sdcard directory
        String rootDir = "/sdcard/aeye/";
        String WIFI_CONFIG = "cam.txt";

        File baseDirectory = new File(rootDir);
        File file = new File(baseDirectory,WIFI_CONFIG);
        if (file.exists()) {
            try{
                Gson gson = new Gson();
                cfg = gson.fromJson(new FileReader(file),CameraCfg.class);
                // for each configured camera
                for (int id = 0;id < cfg.doubleCam.size();id++){
                    CameraCfg.ParamCfg pCfg = cfg.doubleCam.get(id);
                    AEDoubleCamDevApi.AEYE_SetParamCamera(id,9963804,pCfg.backlightCompensation);
                    AEDoubleCamDevApi.AEYE_SetParamCamera(id,10094849,pCfg.autoExposure);
                    Log.d("CameraPreviewView","SetParamCamera ["+id+"]   backlightCompensation:"+ pCfg.backlightCompensation + " -- autoExposure:"+pCfg.autoExposure);

                    // The null test sits in the loop condition, so a camera with no extra entry
                    // skips this loop.
                    for (int idx = 0;pCfg.extra != null && idx < pCfg.extra.length;idx++){
                        AEDoubleCamDevApi.AEYE_SetParamCamera(id,pCfg.extra[idx].extraId,pCfg.extra[idx].extraValue);
                        Log.d("CameraPreviewView","SetParamCamera ["+id+"] "+pCfg.extra[idx].extraId+":"+pCfg.extra[idx].extraValue);
                    }
                }
            }
            catch (Exception exp) {
                exp.printStackTrace();
            }
        }else{
            Log.d("CameraPreviewView","no camera config file");
        }
    }
}
