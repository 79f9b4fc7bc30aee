// Stand-in for the face SDK's renamed copy of EventBus 3 (aeye.eventbus): hands on to the served org.greenrobot.eventbus.
package aeye.eventbus;

public enum ThreadMode {
    POSTING, MAIN, MAIN_ORDERED, BACKGROUND, ASYNC
}
