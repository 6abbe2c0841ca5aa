/*
 * Maps Android permission strings to entries that carry a localized label and description for
 * showing users why a permission is needed. Each constant reads its two strings through
 * ResourceUtils once, when the enum class is initialized. The single-code lookup scans the
 * constants for a matching code, and both list versions call it for every element, so any unknown
 * code ends the whole call with an exception.
 */
package com.dream.architecture.permission;

import android.Manifest;

import app.core.ResourceUtils;


import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.util.CollectionUtils;

public enum PermissionUsage {
	
	CAMERA         (ResourceUtils.getString(R.string.permission_camera)      , ResourceUtils.getString(R.string.permission_camera_desc)      , Manifest.permission.CAMERA               ),
	RECORD_AUDIO   (ResourceUtils.getString(R.string.permission_record_audio), ResourceUtils.getString(R.string.permission_record_audio_desc), Manifest.permission.RECORD_AUDIO         ),
	STORAGE_READ   (ResourceUtils.getString(R.string.permission_storage_read), ResourceUtils.getString(R.string.permission_storage_read_desc), Manifest.permission.READ_EXTERNAL_STORAGE ),
	STORAGE_WRITE  (ResourceUtils.getString(R.string.permission_storage_write),ResourceUtils.getString(R.string.permission_storage_write_desc),Manifest.permission.WRITE_EXTERNAL_STORAGE),
	
	;
	
	/**
	 * Resolved once at class initialization, so a later change of locale does not update it.
	 */
	public final String name;
	public final String desc;
	/**
	 * The platform permission string that the lookups match against, for example the value of
	 * Manifest.permission.CAMERA.
	 */
	public final String code;
	
	PermissionUsage(String name,String desc,String code){
		this.name = name;
		this.desc = desc;
		this.code = code;
	}
	
	public static List<PermissionUsage> of(String[] codes){
		// A LinkedHashSet drops repeats but keeps first-seen order, so {CAMERA, RECORD_AUDIO,
		// CAMERA} yields [CAMERA, RECORD_AUDIO].
		Set<PermissionUsage> usages = new LinkedHashSet<>();
		// Empty input gives a fresh empty list rather than an exception.
		if(CollectionUtils.isEmptyArray(codes)){
			return new ArrayList<>();
		}
		for(String code : codes){
			usages.add(of(code));
		}
		return new ArrayList<>(usages);
	}
	
	/**
	 * Same as the array version: repeats removed, order kept, and an unknown code throws before
	 * any list is returned.
	 */
	public static List<PermissionUsage> of(List<String> codes){
		Set<PermissionUsage> usages = new LinkedHashSet<>();
		if(CollectionUtils.isEmptyCollection(codes)){
			return new ArrayList<>();
		}
		for(String code : codes){
			usages.add(of(code));
		}
		return new ArrayList<>(usages);
	}
	
	
	public static PermissionUsage of(String code){
		for(PermissionUsage usage : PermissionUsage.values()){
			// The call is made on the constant's code, so a null argument simply matches nothing
			// and reaches the throw below.
			if(usage.code.equals(code)){
				return usage;
			}
		}
		throw new IllegalArgumentException(code + " not define in PermissionUsage");
	}
	
	
}
