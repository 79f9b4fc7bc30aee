/*
 * Listener callbacks for recognition start, prompts, progress and finish, each with a message.
 */
package com.syrirex.doublecam;

public interface AEFaceNirInterface {
    void onStart(int cameraId, String msg);

    void onPrompt(int type, String msg);

    void onProcess(int type, String msg);

    void onFinish(int type, String msg);
}
