/*
 * Holds one String, isRegister, tagged with a matching @FieldName key.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class DeviceEntity extends BaseEntity {
	/**
	 * This field is protected, so subclasses can read and write it directly without the accessors.
	 */
	@FieldName(fieldName = "isRegister")
	protected String isRegister;

	public String getIsRegister() {
		return isRegister;
	}

	public void setIsRegister(String isRegister) {
		this.isRegister = isRegister;
	}
}
