package com.norvidor.rmt.net.data;

import android.net.Uri;
import com.norvidor.rmt.common.CryptoUtils;

public class UploadTemParam {

	private String id;
	private String user;
	private String desc;
	private String factory;
	private String type;
	private String model;

	/**
	 * The share-upload URL: the text fields URL-encoded, a user template (1), shared (1), stamped now.
	 */
	public String toUrlString() {
		long timestamp = System.currentTimeMillis();
		return String.format(ApiUrls.UPLOAD_TEMP_URL, Uri.encode(user), Uri.encode(id), Uri.encode(factory), Uri.encode(model),
				Uri.encode(type), 1, Uri.encode(desc), 1, timestamp, CryptoUtils.generateToken(timestamp));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}
}
