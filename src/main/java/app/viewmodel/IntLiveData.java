/*
 * Final LiveValue2 subclass fixed to Integer, adding no members.
 */
package app.viewmodel;

import live.LiveValue2;

public final class IntLiveData extends LiveValue2<Integer> {
}
