/*
 * Activity whose only content is a new AudioRecordFragment, supplied through the createFragment
 * hook of SingleFragmentActivity.
 */
package com.dream.audiorecord.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;

import record.AudioRecordFragment;

public class AudioRecordActivity extends SingleFragmentActivity {

	@Override
	public Fragment createFragment() {
		return new AudioRecordFragment();
	}
	
}
