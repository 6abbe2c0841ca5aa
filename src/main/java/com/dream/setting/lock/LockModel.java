/*
 * Serializable data holder for a lock password string, an int time, an enable flag and a long last
 * time, all public and mutable, with numbers defaulting to 0 and the flag to false.
 */
package com.dream.setting.lock;

import java.io.Serializable;

public class LockModel implements Serializable {

    public String lockPW;

    public int time = 0;

    public boolean enable = false;

    public long lastTime = 0;
}
