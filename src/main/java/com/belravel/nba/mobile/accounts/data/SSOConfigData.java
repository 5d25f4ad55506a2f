/*
 * Parsed once from the config node. Each list element (AuthAccounts, Workflows, Promos) is
 * optional, and its items are keyed into a map, so a missing list leaves an empty map and a
 * repeated key keeps the last item. Every type is Serializable, which lets YCLoginActivity pass a
 * Workflow in an intent and keep it in saved state. Enum types come from type attributes through
 * valueOf, so a name with no matching constant throws and stops the whole parse.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SSO service's configuration: the accounts a user can sign in with, the sign-in workflows
 * and their steps, and the promo page of each feature behind sign-in.
 */
public class SSOConfigData implements Serializable {

	public final HashMap<AuthenticationType, AuthAccount> authAccounts = new HashMap<>();
	public final HashMap<WorkflowType, Workflow> workflows = new HashMap<>();
	public final HashMap<String, PromoConfig> promoConfigs = new HashMap<>();

	public SSOConfigData(Node node) {
		for (Node n : children(node, "AuthAccounts", "AuthAccount")) {
			AuthAccount account = new AuthAccount(n);
			authAccounts.put(account.type, account);
		}
		for (Node n : children(node, "Workflows", "Workflow")) {
			Workflow workflow = new Workflow(n);
			workflows.put(workflow.type, workflow);
		}
		for (Node n : children(node, "Promos", "Promo")) {
			// Promos are keyed by their feature attribute.
			promoConfigs.put(n.getAttributeWithName("feature"), new PromoConfig(n));
		}
	}

	private static List<Node> children(Node node, String list, String item) {
		Node listNode = node.getChildWithName(list);
		// A missing list element gives an empty list, so the caller's loop runs zero times.
		return listNode != null ? listNode.getChildrenWithName(item) : new ArrayList<Node>();
	}

	public static class AuthAccount implements Serializable {
		public final AuthenticationType type;
		public final ArrayList<String> permissions = new ArrayList<>();

		/**
		 * Lets an account be built in code. Its permissions start empty.
		 */
		public AuthAccount(AuthenticationType type) {
			this.type = type;
		}

		AuthAccount(Node node) {
			type = AuthenticationType.valueOf(node.getAttributeWithName("type"));
			for (Node p : node.getChildrenWithName("Permission")) permissions.add(p.text);
		}
	}

	public static class AuthButton implements Serializable {
		public final WorkflowType type;
		public final String title;

		AuthButton(Node node) {
			String t = node.getAttributeWithName("type");
			// An empty type attribute gives a null type rather than a valueOf failure. The
			// attribute must be non-null here, since isEmpty is called on it.
			type = t.isEmpty() ? null : WorkflowType.valueOf(t);
			title = node.getAttributeWithName("title");
		}
	}

	public static class FormField implements Serializable {
		public final String key;
		public final String hint;

		FormField(Node node) {
			key = node.getAttributeWithName("key");
			hint = node.getAttributeWithName("hint");
		}
	}

	public static class WorkflowStepConfig implements Serializable {
		public final String id;
		public final String description;
		public final boolean hideForgotButton;
		/**
		 * fields is for lookup by key, while fieldList keeps document order and also holds fields
		 * with no key.
		 */
		public final HashMap<String, FormField> fields = new HashMap<>();
		public final ArrayList<FormField> fieldList = new ArrayList<>();
		public final HashMap<String, AuthButton> buttons = new HashMap<>();
		public final HashMap<String, Object> extraData = new HashMap<>();

		WorkflowStepConfig(Node node) {
			id = node.getAttributeWithName("id");
			description = node.getTextForChild("Description");
			hideForgotButton = node.getBooleanAttributeWithName("hideForgotButton");
			for (Node f : node.getChildrenWithName("Field")) {
				FormField field = new FormField(f);
				fieldList.add(field);
				// A keyless field appears only in fieldList. With a duplicate key, both copies
				// stay in the list but the map keeps the last one.
				if (!field.key.isEmpty()) fields.put(field.key, field);
			}
			// Buttons are keyed by their key attribute, and a repeated key keeps the last one.
			for (Node b : node.getChildrenWithName("Button")) buttons.put(b.getAttributeWithName("key"), new AuthButton(b));
			// An Extra with no text is stored as "", so the values put in here are never null.
			for (Node e : node.getChildrenWithName("Extra")) extraData.put(e.getAttributeWithName("key"), e.text != null ? e.text : "");
		}
	}

	public static class Workflow implements Serializable {
		public final WorkflowType type;
		public final ArrayList<WorkflowStepConfig> steps = new ArrayList<>();

		Workflow(Node node) {
			type = WorkflowType.valueOf(node.getAttributeWithName("type"));
			for (Node s : node.getChildrenWithName("Step")) steps.add(new WorkflowStepConfig(s));
		}

		public WorkflowStepConfig getStepConfig(String id) {
			// id must be non-null because equals is called on it. The first step with a matching
			// id wins, and no match returns null, which YCLoginActivity falls back from.
			for (WorkflowStepConfig step : steps) if (id.equals(step.id)) return step;
			return null;
		}
	}

	public static class PromoConfig implements Serializable {
		public final String title;
		public final String pageTitle;
		public final String description;
		/**
		 * Unlike step buttons, promo buttons are a list that keeps document order.
		 */
		public final ArrayList<AuthButton> buttons = new ArrayList<>();

		PromoConfig(Node node) {
			title = node.getAttributeWithName("title");
			pageTitle = node.getAttributeWithName("pageTitle");
			description = node.getTextForChild("Description");
			for (Node b : node.getChildrenWithName("Button")) buttons.add(new AuthButton(b));
		}
	}
}
