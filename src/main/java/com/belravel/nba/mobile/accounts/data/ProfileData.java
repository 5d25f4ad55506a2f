package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keys map to the single current value of each profile field; modifiedFields records which keys
 * changed since the last save so only those are posted back.
 */
public class ProfileData extends HashMap<String, ProfileValue> implements SSOResource, Serializable {
	
	private static final long serialVersionUID = -2064885718332593670L;
	
	private HashMap<String, Boolean> modifiedFields;
	private HashMap<String, ArrayList<ProfileValue>> profileDataValues;
	
	private HashMap<String, String> infoGateData;
	
	public ProfileData() {
		super();
		modifiedFields = new HashMap<String, Boolean>();
	}
	/**
	 * 
	 * Profile data object that stores user profile data received from the server and updates to the data
	 * @param inputNode - the node parsed from XML
	 * @param segment - the segment assigned to every parsed value
	 */
	public ProfileData(Node inputNode, String segment) {
		super();
		if (inputNode != null) {
			profileDataValues = new HashMap<String, ArrayList<ProfileValue>>();
			ArrayList<Node> entries = inputNode.getChildrenWithName("Entry");
			for (Node entryNode : entries) {
				// The single Value text is always stored, even when the entry also carries a
				// Values list, so get() returns that single value while getTMIdLinks reads the
				// list.
				ProfileValue val = new ProfileValue(entryNode.getTextForChild("Value"), segment);
				if (entryNode.hasChildWithName("Values")) {
					//multiple values, add each to the list
					ArrayList<ProfileValue> values = new ArrayList<ProfileValue>();
					Node valuesNode = entryNode.getChildWithName("Values");
					ArrayList<Node> valueEntries = valuesNode.getChildrenWithName("Value");
					for (Node valueEntry : valueEntries) {
						ProfileValue newVal = new ProfileValue(valueEntry.text, segment);
						values.add(newVal);
					}
					// Multi-value lists are only kept for data parsed from a node; a profile built
					// with the empty constructor has no list map.
					profileDataValues.put(entryNode.getTextForChild("Key"), values);
				}
				
				// Uses super.put so parsed server data is not marked as modified.
				super.put(entryNode.getTextForChild("Key"), val);
				
			}
		}
		// Created after parsing so a freshly loaded profile starts with no pending changes.
		modifiedFields = new HashMap<String, Boolean>();
	}
	
	/**
	 * Merges incoming profile data into this one; every incoming key is marked as modified.
	 * @param other
	 */
	public void merge(ProfileData other) {
		DLog.v("Profile", "Merging Profile data");
		if (other == null) {
			DLog.v("Profile", "Merging Profile data, data is null");
			return;
		}
		// Every incoming key is marked modified even when its value is rejected below, so a later
		// modifiedOnly post sends the existing local value for that key.
		for (String fieldKey : other.keySet()) {
			ProfileValue profileValue = other.get(fieldKey);
			ProfileValue currentValue = get(fieldKey);
			// Throws if an incoming value has a null segment.
			boolean isCombinedSegment = profileValue.segment.equals("COMBINED");
			boolean isNewData = !this.containsKey(fieldKey);
			boolean isSameSegment = false;
			if (currentValue != null) {
				isSameSegment = profileValue.segment.equals(currentValue.segment);
			}
			
			DLog.v("Profile", "Key: " + fieldKey + " Incoming Value: " + profileValue.value + " segment: " + profileValue.segment);
			DLog.v("Profile", "Profile merge logic: "
							+ " is combined segment?: " + isCombinedSegment
							+ " new data?: " + isNewData
							+ " same segment?: " + isSameSegment);
			
			//merge logic: for each field, check if there is already local data for that field.
			//1. if the server re-aggregated the data, the incoming value is marked as "COMBINED" - set the value
			//2. if there is already data for the field, the incoming value must match the segment of the existing value
			//3. if there is new data, set the value
			if (isCombinedSegment || isNewData || isSameSegment) {
				super.put(fieldKey, profileValue);
			}
			
			modifiedFields.put(fieldKey, true);
		}
	}
	
	/**
	 * Marks the key modified when it is new or its text differs; an identical value leaves the
	 * modified set unchanged.
	 */
	@Override
	public ProfileValue put(String key, ProfileValue value) {
		ProfileValue oldValue = get(key);
		if (oldValue != null) {
			// Throws if the stored value text is null, or if value is null.
			if (!oldValue.value.equals(value.value)) {
				modifiedFields.put(key, true);
			}
		} else {
			modifiedFields.put(key, true);
		}
		return super.put(key, value);
	}
	
	/** BelraVel ID */
	public String getYinzId() {
		ProfileValue value = super.get("yinzid");
		return value != null ? value.value : "";
	}
	
	/** email */
	public String getEmail() {
		ProfileValue value = super.get("email");
		return value != null ? value.value : "";
	}
	
	/**
	 * Setters write through super.put and mark the field modified even when the value is
	 * unchanged.
	 */
	public void setEmail(String newEmail, String segment) {
		super.put("email", new ProfileValue(newEmail, segment));
		modifiedFields.put("email", true);
	}
	
	/** phone number */
	public String getPhoneNo() {
		ProfileValue value = super.get("phone");
		return value != null ? value.value : "";
	}
	
	public void setPhoneNo(String phoneNo, String segment) {
		super.put("phone", new ProfileValue(phoneNo, segment));
		modifiedFields.put("phone", true);
	}
	
	/** first name */
	public String getFirst() {
		ProfileValue value = super.get("first_name");
		return value != null ? value.value : "";
	}
	
	/** full name */
	public String getName() {
		ProfileValue value = super.get("name");
		return value != null ? value.value : "";
	}
	
	public void setFirst(String first_name, String segment) {
		super.put("first_name", new ProfileValue(first_name, segment));
		modifiedFields.put("first_name", true);
	}
	
	/** last name */
	public String getLast() {
		ProfileValue value = super.get("last_name");
		return value != null ? value.value : "";
	}
	
	public void setLast(String last_name, String segment) {
		super.put("last_name", new ProfileValue(last_name, segment));
		modifiedFields.put("last_name", true);
	}
	
	/** date of birth */
	public String getDob() {
		ProfileValue value = super.get("birth_date");
		return value != null ? value.value : "";
	}
	
	/** gender */
	public String getGender() {
		ProfileValue value = super.get("gender");
		return value != null ? value.value : "";
	}
	
	/** profile image URL */
	public String getProfileImage() {
		ProfileValue value = super.get("image_url");
		return value != null ? value.value : "";
	}
	
	public void setProfileImage(String imageURL, String segment) {
		super.put("image_url", new ProfileValue(imageURL, segment));
		modifiedFields.put("image_url", true);
	}
	
	/** video filter presets */
	public String getVideoFilterPresets() {
		ProfileValue value = super.get("filter_presets");
		return value != null ? value.value : "";
	}
	
	/** wallet URL */
	public String getWalletURL() {
		ProfileValue value = super.get("wgu_card_android_url");
		return value != null ? value.value : "";
	}

	/** wallet Timestamp */
	public String getWalletTimestamp() {
		ProfileValue value = super.get("wgu_card_android_timestamp");
		return value != null ? value.value : "";
	}

	/** Ticketmaster ID */
	public String getTMIdLink() {
		// Uses this.get, unlike most getters; both read the same map since get is not overridden.
		ProfileValue value = this.get("id_links");
		return value != null ? value.value : "";
	}
	
	public ArrayList<String> getTMIdLinks() {
		ArrayList<String> links = new ArrayList<String>();
		if (profileDataValues == null) {
			return links;
		}
		ArrayList<ProfileValue> values = profileDataValues.get("id_links");
		if (values != null) {
			for (ProfileValue tm : values) {
				links.add(tm.value);
			}
		}
		return links;
	}
	
	/** login token */
	public String getFFLoginToken() {
		ProfileValue value = this.get("token_login_dcg");
		return value != null ? value.value : "";
	}
	
	/** login hub url */
	public String getFFHubUrl() {
		ProfileValue value = this.get("url_login_dcg");
		return value != null ? value.value : "";
	}
	
	/** invision token */
	public String getInvisionToken() {
		ProfileValue value = this.get("token_auth");
		return value != null ? value.value : "";
	}
	
	/** plan name */
	public String getSthPlanName() {
		ProfileValue value = this.get("sth_plan_name");
		return value != null ? value.value : "";
	}
	
	/** plan name, read from the same field as the short plan name */
	public String getSthPlanNameLong() {
		ProfileValue value = this.get("sth_plan_name");
		return value != null ? value.value : "";
	}
	
	/** expiration timestamp */
	public String getTimestampExpiration() {
		ProfileValue value = this.get("timestamp_expiration");
		return value != null ? value.value : "";
	}
	
	public String getTicketingID() {
		ProfileValue value = super.get("id_global");
		return value != null ? value.value : "";
	}

	public void setTicketingID(String id_global, String segment) {
		super.put("id_global", new ProfileValue(id_global, segment));
		modifiedFields.put("id_global", true);
	}

	/** minimum facebook age range */
	public int getFacebookAgeRangeMin() {
		ProfileValue value = this.get("age_range_min");
		int age = 0;
		if (value != null) {
			try {
				age = Integer.parseInt(value.value);
			} catch (NumberFormatException ex) {}
		}
		return age;
	}
	
	public void setUserGamedayPrefs(String prefJSON, String belravelKey, String segment) {
		super.put(belravelKey, new ProfileValue(prefJSON, segment));
		modifiedFields.put(belravelKey, true);
	}
	
	public String getFavoritePlayerIds() {
		ProfileValue value = super.get("favorite_players");
		return value != null ? value.value : "";
	}
	
	public void setPreferences(String prefsJSON, String pathKey, String segment) {
		super.put(pathKey, new ProfileValue(prefsJSON, segment));
		modifiedFields.put(pathKey, true);
	}

	public String getSeatGeekCRMID() {
		ProfileValue value = super.get("seatgeek_crm_id");
		return value != null ? value.value : "";
	}
	
	public void setSeatGeekCRMID(String crmID, String segment) {
		super.put("seatgeek_crm_id", new ProfileValue(crmID, segment));
		modifiedFields.put("seatgeek_crm_id", true);
	}
	
	private boolean isFieldModified(String key) {
		return modifiedFields.containsKey(key);
	}
	
	/**
	 * Convert this object to a list of key-value pairs for posting.
	 * @param modifiedOnly only include fields that were modified
	 */
	public ArrayList<KeyValuePair> toKeyValuePairs(boolean modifiedOnly) {
		// Capacity is the total field count, an upper bound on the pairs added.
		ArrayList<KeyValuePair> pairs = new ArrayList<KeyValuePair>(size());
		for (String key : keySet()) {
			ProfileValue v = get(key);
			if (modifiedOnly) {
				if (isFieldModified(key) && v != null && v.value != null) {
					KeyValuePair kvp = new KeyValuePair(key, v.value);
					pairs.add(kvp);
				}
			} else {
				if (v != null && v.value != null) {
					KeyValuePair kvp = new KeyValuePair(key, v.value);
					pairs.add(kvp);
				}
			}
		}
		return pairs;
	}
	
	public void printToLog() { 
	}
	
	//the changes have been saved
	//clear out any pending modifications to start over
	public void changesSaved() {
		modifiedFields.clear();
	}

	public HashMap<String, String> getInfoGateData() {
		return this.infoGateData;
	}
	
	public void setInfoGateData(HashMap<String, String> infoGateData) {
		this.infoGateData = infoGateData;
	}
	
	// Maps an authentication type to its profile segment key
	public static String getSegmentFromAuthType(AuthenticationType ycaType) {
		switch (ycaType) {
		case AXS:
			return "AXS";
		case GIGYA:
			return "GIGYA";
		case FACEBOOK:
			return "FACEBOOK";
		case FIVE_HUNDRED_FRIENDS:
			return "FIVEHUNDREDFRIENDS";
		case INVISION:
			return "INVISION";
		case JANRAIN:
			return "JANRAIN";
		case TICKETMASTER:
			return "TICKETMASTER";
		case TICKETMASTER_ARCHTICS:
		case TICKETMASTER_HOST:
			return "TICKETMASTER_ARCHTICS";
		case SEATGEEK:
			return "SEATGEEK";
		case BELRAVEL:
			return "BELRAVEL";
		case NFL_ID:
			return "NFLID";
		default:
			return "USER";
		}
	}
}
