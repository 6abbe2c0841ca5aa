package com.trello.rxlifecycle2.components.support;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for RxLifecycle's RxFragment, whose served build extends the old support library: on
 * androidx here. The app uses it only as a base class.
 */
public class RxFragment extends Fragment {
}
