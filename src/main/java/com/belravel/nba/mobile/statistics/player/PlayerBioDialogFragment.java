/*
 * Shows the text given to newInstance as the message of a plain alert with one OK button. The text
 * travels in the arguments Bundle, so it survives the dialog being recreated.
 */
package com.belravel.nba.mobile.statistics.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A player's long bio in a dialog.
 */
public class PlayerBioDialogFragment extends DialogFragment {

	private static final String EXTRA_BIO = "player bio";

	public static PlayerBioDialogFragment newInstance(String bio) {
		PlayerBioDialogFragment fragment = new PlayerBioDialogFragment();
		Bundle args = new Bundle();
		args.putString(EXTRA_BIO, bio);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// With a null listener on the positive button, OK only dismisses the dialog.
		return new AlertDialog.Builder(requireContext()).setMessage(requireArguments().getString(EXTRA_BIO))
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
