// Stand-in for the face SDK's renamed copy of EventBus 3 (aeye.eventbus): the served org.greenrobot EventBus does the
// work; an index hands it the methods marked with aeye.eventbus.Subscribe.
package aeye.eventbus;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class EventBus {
    private static volatile org.greenrobot.eventbus.EventBus defaultInstance;

    private EventBus() {
    }

    public static org.greenrobot.eventbus.EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = org.greenrobot.eventbus.EventBus.builder().addIndex(new AnnotationIndex()).build();
                }
            }
        }
        return defaultInstance;
    }

    private static final class AnnotationIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> infos = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || !Modifier.isPublic(method.getModifiers()) || method.getParameterTypes().length != 1) {
                    continue;
                }
                infos.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0],
                        org.greenrobot.eventbus.ThreadMode.valueOf(subscribe.threadMode().name()),
                        subscribe.priority(), subscribe.sticky()));
            }
            return new SimpleSubscriberInfo(subscriberClass, true, infos.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
