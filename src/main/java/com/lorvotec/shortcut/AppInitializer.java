/*
 * Contract for an Application-level setup step: whether it needs running, running it with the
 * Application, and whether it has finished.
 */
package com.lorvotec.shortcut;

import android.app.Application;

public interface AppInitializer {

    boolean needsInitialization();

    // 初始化方法，接受 Application 作为参数
    void init(Application application);

    // 检查是否已经初始化
    boolean isInitialized();
}
