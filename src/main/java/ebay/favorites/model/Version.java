/*
 * Serializable holder for a version record: a version code, a mandatory flag and an update
 * message, each kept as a string, with toString listing all three.
 */
package ebay.favorites.model;

import java.io.Serializable;

public class Version implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
    private String versionCode;
	/**
	 * Stored as text rather than a boolean, and its values are not checked here.
	 */
	private String isMandatory;
	private String updateMsg;
	
	
	
	
	public String getVersionCode() {
		return versionCode;
	}




	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}




	public String getIsMandatory() {
		return isMandatory;
	}




	public void setIsMandatory(String isMandatory) {
		this.isMandatory = isMandatory;
	}




	public String getUpdateMsg() {
		return updateMsg;
	}




	public void setUpdateMsg(String updateMsg) {
		this.updateMsg = updateMsg;
	}




	@Override
	public String toString() {
		return "Version [versionCode=" + versionCode + ", isMandatory="
				+ isMandatory + ", updateMsg=" + updateMsg + "]";
	}




	public Version() {
	}

}
