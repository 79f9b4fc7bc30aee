// Stand-in for the face SDK's capture callback interface (com.syrirex.face).
package com.syrirex.face;

public interface AEFaceInterface {
    void onPrompt(int requestCode, String msg);

    void onStart(int requestCode, String msg);

    void onFinish(int requestCode, String info);

    void onProcess(int requestCode, String processBundle);
}
