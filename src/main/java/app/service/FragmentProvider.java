package app.service;

import androidx.fragment.app.Fragment;

import app.listener.Keyed;

/**
 * Registered under its own class in ComponentRegistry: builds the list page of a user's dreams,
 * for the given uid.
 */
public interface FragmentProvider extends Keyed {
    Fragment getItem(int id);
}
