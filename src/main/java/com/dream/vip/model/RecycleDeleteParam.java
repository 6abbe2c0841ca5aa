/*
 * Serializable holder for a single dream_id value, with no logic.
 */
package com.dream.vip.model;

import java.io.Serializable;

public class RecycleDeleteParam implements Serializable {
    public int dream_id;
}
