/*
 * Builds and sends the SSO request that links an outside account, given as AccountCredentials, to
 * the user's account. The constructor turns the credentials into an XML body once, picking the
 * credential elements that go under a root link node by account type. Registration credentials
 * take a separate serializer path that also asks for a new account and writes profile entries.
 * buildRequest later posts that stored body to the link URL, and a successful response yields no
 * resource. When FORCE_LINK_ACCOUNTS is set, both paths add a ForceLink element set to true.
 */
package com.belravel.nba.mobile.accounts.api;

import android.content.res.Resources;
import android.util.Log;
import android.util.Xml;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.DLog;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

/**
 * The request type is fixed to link-account, and the SSOResource result is null on success.
 */
public class LinkAccountMethod extends AbstractSSORestMethod<SSOResource> {
	
	/**
	 * The XML body, built once in the constructor and reused by every buildRequest call, so the
	 * request sends the same credentials each time.
	 */
	private String mBody;
	
	/**
	 * The body is built eagerly here, so the string resources, Config.APP_ID and
	 * FORCE_LINK_ACCOUNTS are read at construction time, not when the request is sent.
	 */
	public LinkAccountMethod (AccountCredentials accountCredentials) {	
		mRequestType = AccountRequestType.LINK_ACCOUNT;
		
		//get xml with credentials
		mBody = getLinkAccountRequestXml(accountCredentials);
	}
	
	@Override
	protected Request buildRequest() {
		// The link path comes from a string resource and is appended to the shared SSO base URL.
		String url = BelravelAccountManager.YC_AUTH_BASE_URL
				+ BaseApplication.getInstance().getResources().getString(R.string.SSO_LINK);
		// Adds the connection factory's default query parameters, so the link call carries the
		// same query parameters as other requests built this way.
		url = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
		
		// A POST with the default headers, and the prebuilt XML as the body.
		return new Request(ConnectionFactory.RequestMethod.POST, url, getDefaultHeaders(), null, mBody);
	}
	
	/**
	 * Callers get null on success, so they can use the call only as a success or failure signal.
	 */
	@Override
	protected SSOResource handleSuccessfulResponse(SSOResponse response) {
		DLog.v("SSO|RestMethod", "Successful response for /link");
		
		//no data is read from the response
		return null;
	}

	/**
	 * Registration credentials branch off to their own serializer path. Every other type builds a
	 * Node tree: a root link node, one child per provider, and an optional ForceLink node. The
	 * tree is turned into a network string with an XML declaration in front.
	 */
	private String getLinkAccountRequestXml(AccountCredentials accountCredentials) {
		Resources resources = BaseApplication.getInstance().getResources();
		
		Node rootNode = new Node(resources.getString(R.string.link_request_node));

		DLog.v("SSO", " GetLinkAccountReqXml " + rootNode.toNetworkString());
		
		// This check runs before the switch and returns early, so registration requests never
		// reach the switch and never touch rootNode. A null accountType throws a
		// NullPointerException here.
		if (accountCredentials.accountType.equals(AuthenticationType.JANRAIN_REGISTER)) {
			return getLinkRegisterRequestXml(accountCredentials.registrationData);
		}

		// There is no default case, so an account type with no case here leaves the root with no
		// credential child.
		switch(accountCredentials.accountType) {
		
		// The accountPass field is sent as the PIN and accountId as the account number, followed
		// by the app id.
		case TICKETMASTER:
			Node tmNode = new Node(resources.getString(R.string.ticketmaster_node));
			Node pinNode = new Node(resources.getString(R.string.pin_node));
			Node accountNode = new Node(resources.getString(R.string.account_id_node));
			Node appIdNode = new Node(resources.getString(R.string.app_id_node));
			appIdNode.text = Config.APP_ID;
			pinNode.text = accountCredentials.accountPass;
			accountNode.text = accountCredentials.accountId;
			DLog.v("YCAuth", "Attempting Link TM Account with creds: \n Account: " + accountNode.text);
			tmNode.addChild(pinNode);
			tmNode.addChild(accountNode);
			tmNode.addChild(appIdNode);
			rootNode.addChild(tmNode);
			break;
		// Facebook sends only the access token, with no app id element.
		case FACEBOOK:
			Node fbNode = new Node(resources.getString(R.string.facebook_node));
			Node accesstokenNode = new Node(resources.getString(R.string.access_token_node));
			accesstokenNode.text = accountCredentials.token;
			DLog.v("YCAuth|SSO", "Attempting Link FB Account with Access Token");
			fbNode.addChild(accesstokenNode);
			rootNode.addChild(fbNode);
			break;
			
		// The app id is added before the token here, the reverse of the SeatGeek order's field
		// placement only in name; both send app id then token.
		case TICKETMASTER_ARCHTICS:
			Node tmNode2 = new Node(resources.getString(R.string.tm_archtic_node));
			Node appIdNode2 = new Node(resources.getString(R.string.app_id_node));
			appIdNode2.text = Config.APP_ID;
			
			tmNode2.addChild(appIdNode2);
			Node accesstokenNode2 = new Node(resources.getString(R.string.access_token_node));
			accesstokenNode2.text = accountCredentials.token;
			tmNode2.addChild(accesstokenNode2);
			DLog.v("YCAuth", "Attempting Link TM Arctics Account with Token");
			rootNode.addChild(tmNode2);
			break;
			
		case ONESPORT:
			Node oneSportNode = new Node(resources.getString(R.string.one_sport_node));
			
		// The element names come from resources, and the order is email, password, then app id.
		case CLEENG:
			Node clNode = new Node(resources.getString(R.string.cleeng_node));
			Node clemailNode = new Node(resources.getString(R.string.email_node));
			Node clpwNode = new Node(resources.getString(R.string.pw_node));
			Node clappIdNode = new Node(resources.getString(R.string.app_id_node));
			clappIdNode.text = Config.APP_ID;
			clemailNode.text = accountCredentials.accountId;
			clpwNode.text = accountCredentials.accountPass;
			DLog.v("YCAuth", "Attempting Link OneSport or Cleeng Account with creds: \n Email: "
					+ clemailNode.text);
			clNode.addChild(clemailNode);
			clNode.addChild(clpwNode);
			clNode.addChild(clappIdNode);
			rootNode.addChild(clNode);
			break;
			
		// These element names are literal strings rather than resources. Password comes before
		// email.
		case JANRAIN:
			Node jnNode = new Node("Janrain");
			Node jnpwNode = new Node("Password");
			Node jnemailNode = new Node("Email");
			Node jnappIdNode = new Node("AppId");
			jnappIdNode.text = Config.APP_ID;
			jnpwNode.text = accountCredentials.accountPass;
			jnemailNode.text = accountCredentials.accountId;
			DLog.v("YCAuth", "Attempting Link Janrain Account with creds: \n Email: "
					+ jnemailNode.text);
			jnNode.addChild(jnpwNode);
			jnNode.addChild(jnemailNode);
			jnNode.addChild(jnappIdNode);
			rootNode.addChild(jnNode);
			break;
		// This case also uses a Janrain element, but it carries a social provider fixed to
		// "facebook" and the social token instead of a password.
		case MLSEFACEBOOK:
			Node mlsefbNode = new Node("Janrain");
			Node mlseaccesstokenNode = new Node("SocialToken");
			mlseaccesstokenNode.text = accountCredentials.token;
			Node socialProviderNode = new Node("SocialProvider");
			socialProviderNode.text = "facebook";
			Node mlseJanrainappIdNode = new Node("AppId");
			mlseJanrainappIdNode.text = Config.APP_ID;
			DLog.v("YCAuth|SSO", "Attempting Link Janrain Facebook Account with Social Token: "
					+ mlseJanrainappIdNode.text);
			mlsefbNode.addChild(socialProviderNode);
			mlsefbNode.addChild(mlseaccesstokenNode);
			mlsefbNode.addChild(mlseJanrainappIdNode);
			rootNode.addChild(mlsefbNode);
			break;
		
		// Veritix and Veritix2 have the same shape, password, email, then app id, and differ only
		// in the outer element name.
		case VERITIX:
			Node veNode = new Node(resources.getString(R.string.veritix_node));
			Node veemailNode = new Node(resources.getString(R.string.email_node));
			Node vepwNode = new Node(resources.getString(R.string.pw_node));
			Node veappIdNode = new Node(resources.getString(R.string.app_id_node));
			veappIdNode.text = Config.APP_ID;
			vepwNode.text = accountCredentials.accountPass;
			veemailNode.text = accountCredentials.accountId;
			DLog.v("YCAuth", "Attempting Link Veritix Account with creds: \n Email: "
					+ veemailNode.text);
			veNode.addChild(vepwNode);
			veNode.addChild(veemailNode);
			veNode.addChild(veappIdNode);
			rootNode.addChild(veNode);
			break;
			
		case VERITIX2:
			Node ve2Node = new Node(resources.getString(R.string.veritix2_node));
			Node ve2emailNode = new Node(resources.getString(R.string.email_node));
			Node ve2pwNode = new Node(resources.getString(R.string.pw_node));
			Node ve2appIdNode = new Node(resources.getString(R.string.app_id_node));
			ve2appIdNode.text = Config.APP_ID;
			ve2pwNode.text = accountCredentials.accountPass;
			ve2emailNode.text = accountCredentials.accountId;
			DLog.v("YCAuth", "Attempting Link Veritix2 Account with creds: \n Email: "
					+ ve2emailNode.text);
			ve2Node.addChild(ve2pwNode);
			ve2Node.addChild(ve2emailNode);
			ve2Node.addChild(ve2appIdNode);
			rootNode.addChild(ve2Node);
			break;
			
		// Email comes before password here, unlike the Veritix and Invision cases.
		case FIVE_HUNDRED_FRIENDS:
			Node ffNode = new Node(resources.getString(R.string.ff_node));
			Node ffemailNode = new Node(resources.getString(R.string.email_node));
			Node ffpwNode = new Node(resources.getString(R.string.pw_node));
			Node ffappIdNode = new Node(resources.getString(R.string.app_id_node));
			ffappIdNode.text = Config.APP_ID;
			ffemailNode.text = accountCredentials.accountId;
			ffpwNode.text = accountCredentials.accountPass;
			DLog.v("YCAuth", "Attempting Link 500F Account with creds: \n Email: "
					+ ffemailNode.text);
			ffNode.addChild(ffemailNode);
			ffNode.addChild(ffpwNode);
			ffNode.addChild(ffappIdNode);
			rootNode.addChild(ffNode);
			break;
		// The accountId field goes out as the customer proxy and accountPass as the access token.
		// No app id element is sent.
		case AMEX:
			Node amexNode = new Node(resources.getString(R.string.amex_node));
			Node proxyNode = new Node(resources.getString(R.string.customer_proxy_node));
			Node tokNode = new Node(resources.getString(R.string.access_token_node));
			proxyNode.text = accountCredentials.accountId;
			tokNode.text = accountCredentials.accountPass;
			DLog.v("YCAuth", "Attempting Link Amex Account with creds: \n Proxy: "
					+ proxyNode.text);
			amexNode.addChild(proxyNode);
			amexNode.addChild(tokNode);
			rootNode.addChild(amexNode);
			break;
		
		// Same password, email and app id layout as Veritix, under the Invision element.
		case INVISION:
			Node invisionNode = new Node(resources.getString(R.string.invision_node));
			Node invisionemailNode = new Node(resources.getString(R.string.email_node));
			Node invisionpwNode = new Node(resources.getString(R.string.pw_node));
			Node invisionappIdNode = new Node(resources.getString(R.string.app_id_node));
			invisionappIdNode.text = Config.APP_ID;
			invisionpwNode.text = accountCredentials.accountPass;
			invisionemailNode.text = accountCredentials.accountId;
			DLog.v("YCAuth", "Attempting Link Invision Account with creds: \n Email: "
					+ invisionemailNode.text);
			invisionNode.addChild(invisionpwNode);
			invisionNode.addChild(invisionemailNode);
			invisionNode.addChild(invisionappIdNode);
			rootNode.addChild(invisionNode);
			break;
		
		// The last case, so reaching the end of the switch needs no break. It sends app id then
		// access token.
		case SEATGEEK:
			Node seatgeekNode = new Node(resources.getString(R.string.seatgeek_node));
			Node seatgeekappId = new Node(resources.getString(R.string.app_id_node));
			seatgeekappId.text = Config.APP_ID;
			
			seatgeekNode.addChild(seatgeekappId);
			Node seatAccessToken = new Node(resources.getString(R.string.access_token_node));
			seatAccessToken.text = accountCredentials.token;
			seatgeekNode.addChild(seatAccessToken);
			DLog.v("YCAuth", "Attempting Link SeatGeek Account with Token");
			rootNode.addChild(seatgeekNode);
		}
		// Added after the provider child, so ForceLink is the root's last child.
		if (BelravelAccountManager.FORCE_LINK_ACCOUNTS) {
			
			Node forceLinkNode = new Node ("ForceLink");
			forceLinkNode.text = "true";
			rootNode.addChild(forceLinkNode);
			DLog.v("YCAuth", "Attempting to force Link Account");

		}
		DLog.v("YCAuth|SSO", "Auth xml built");
		// The XML declaration is prepended as plain text in front of the serialized tree.
		return "<?xml version=\"1.0\"?>" + rootNode.toNetworkString();

	}

	/**
	 * Writes LinkRequest, then Credentials/Janrain with email, password and app id, then
	 * CreateNewAccount=true, then a Profile of key/value entries, then an optional ForceLink. No
	 * startDocument call is made, so no XML declaration is written.
	 */
	private String getLinkRegisterRequestXml(RegistrationData registration) {
		
		DLog.v("YCAuth", "Attempting YC register/link with Janrain email: " + registration.getEmail());
		
		XmlSerializer s = Xml.newSerializer();
		StringWriter sw = new StringWriter();
		
		try {
			// Output goes to an in-memory StringWriter, and the whole document is read back with
			// toString once it is finished.
			s.setOutput(sw);
			//root
			s.startTag("", "LinkRequest");
			
			//janrain credentials
			s.startTag("", "Credentials");
			s.startTag("", "Janrain");
			s.startTag("", "Email").text(registration.getEmail()).endTag("", "Email");
			s.startTag("", "Password").text(registration.getPassword()).endTag("", "Password");
			s.startTag("", "AppId").text(Config.APP_ID).endTag("", "AppId");
			s.endTag("", "Janrain");
			s.endTag("", "Credentials");
			
			//register with new account
			s.startTag("", "CreateNewAccount").text("true").endTag("", "CreateNewAccount");
			
			//profile data
			s.startTag("", "Profile");
			addProfileData(s, registration);
			s.endTag("", "Profile");
			
			if (BelravelAccountManager.FORCE_LINK_ACCOUNTS) {
				s.startTag("", "ForceLink").text("true").endTag("", "ForceLink");
				DLog.v("YCAuth", "Attempting to force Link Account");
			}
			
			s.endTag("", "LinkRequest");
			// endDocument flushes the serializer so the StringWriter holds the full document
			// before it is read.
			s.endDocument();
			
			String requestXML = sw.toString();
			DLog.v("YCAuth", "Auth xml built");
			return requestXML;
			
		} 
		catch (IOException e) {
			// On a serializer IOException the method returns an empty string, so mBody is empty
			// and the POST goes out with no XML.
			Log.e("SSO", "Error serializing link/registration XML", e);
			return "";
		}
	}
	
	/**
	 * A key is written only when r.get finds a value for it, but the value itself comes from the
	 * matching getter. Entries come in a fixed order: email, phone, first_name and name,
	 * last_name, birth_date, gender.
	 */
	private void addProfileData(XmlSerializer s, RegistrationData r) throws IOException {
		if (r.get("EmailAddress") != null) {
			s.startTag("", "Entry");
				s.startTag("", "Key").text("email").endTag("", "Key");
				s.startTag("", "Value").text(r.getEmail()).endTag("", "Value");
			s.endTag("", "Entry");
		}
		
		if (r.get("PhoneNumber") != null) {
			s.startTag("", "Entry");
				s.startTag("", "Key").text("phone").endTag("", "Key");
				s.startTag("", "Value").text(r.getPhoneNo()).endTag("", "Value");
			s.endTag("", "Entry");
		}
		
		if (r.get("FirstName") != null) {
			s.startTag("", "Entry");
				s.startTag("", "Key").text("first_name").endTag("", "Key");
				s.startTag("", "Value").text(r.getFirst()).endTag("", "Value");
			s.endTag("", "Entry");
			s.startTag("", "Entry");
				s.startTag("", "Key").text("name").endTag("", "Key");
				// The combined name is the first name, a space, then the last name, or an empty
				// string if there is none. For example, "Ann" and "Lee" give "Ann Lee", and "Ann"
				// with no last name gives "Ann " with a trailing space.
				s.startTag("", "Value").text((String) r.get("FirstName") + " " + (r.get("LastName") != null ? (String) r.get("LastName") : "")).endTag("", "Value");
			s.endTag("", "Entry");
		}
		
		if (r.get("LastName") != null) {
			s.startTag("", "Entry");
				s.startTag("", "Key").text("last_name").endTag("", "Key");
				s.startTag("", "Value").text(r.getLast()).endTag("", "Value");
			s.endTag("", "Entry");
		}
		
		if (r.get("DOB") != null) {
			s.startTag("", "Entry");
				s.startTag("", "Key").text("birth_date").endTag("", "Key");
				s.startTag("", "Value").text(r.getDob()).endTag("", "Value");
			s.endTag("", "Entry");
		}
		
		if (r.get("Gender") != null) {
			s.startTag("", "Entry");
				s.startTag("", "Key").text("gender").endTag("", "Key");
				s.startTag("", "Value").text(r.getGender()).endTag("", "Value");
			s.endTag("", "Entry");
		}
	}

}
