/*
 * About screen that inflates its layout and then, once the activity exists, sets up the shared
 * header and the screen's controls. It hides the app name and shows the score name and back button
 * through static views on MainActivity. It then fills in the version label and wires three tap
 * handlers that play a click sound and start an outside activity: the app's store page, the
 * developer's store page, or a text share. Finally it loads a banner ad with a default request.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.helpers.CommonUtils;
import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutFragment extends Fragment {

    /**
     * Passing false lets the fragment manager attach the view itself; attaching here would add it
     * to the container twice.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    /**
     * Every view is looked up through getActivity() rather than through the view inflated above, so
     * these ids must be present there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These static views must already be set by MainActivity before this fragment reaches
        // onActivityCreated, or these calls throw NullPointerException.
        MainActivity.appNameText.setVisibility(View.INVISIBLE);
        MainActivity.scoreNameText.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.VISIBLE);

        TextView txtVersion = getActivity().findViewById(R.id.txtVersion);
        // The version number is a literal appended after the label, so a new release has to change
        // it here.
        txtVersion.setText(a(R.string.version) + " 1.0.3");

        Button btnRate = getActivity().findViewById(R.id.btnRate);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.playSound(getActivity(), R.raw.click);
                // The store link is the details URL prefix joined with the package name.
                Uri uri = Uri.parse(CommonUtils.concat("http://play.google.com/store/apps/details?id=", "com.app.sim_woodpecker"));
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    // This call is wrapped in try because ACTION_VIEW can find no handler on a
                    // device without a browser or store app.
                    startActivity(rateIntent);

                } catch (ActivityNotFoundException e) {
                    // No app can open the link; ignore the tap
                }
            }
        });

        Button btnOurProj = getActivity().findViewById(R.id.btnOurProj);
        btnOurProj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.playSound(getActivity(), R.raw.click);
                Uri uriProj = Uri.parse("http://play.google.com/store/apps/developer?id=ExampleStudio");
                Intent projIntent = new Intent(Intent.ACTION_VIEW, uriProj);

                try {
                    startActivity(projIntent);

                } catch (ActivityNotFoundException e) {
                    // No app can open the link; ignore the tap
                }
            }
        });

        final ImageView imgShare = getActivity().findViewById(R.id.imgShare);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.playSound(getActivity(), R.raw.click);

                // ACTION_SEND with text/plain offers the subject and text to any app that accepts
                // plain text.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareThisText = CommonUtils.concat("Woodpecker simulator - http://play.google.com/store/apps/details?id=", "com.app.sim_woodpecker");
                share.putExtra(Intent.EXTRA_SUBJECT, a(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, shareThisText);

                // Wrapping the intent in a chooser makes the user pick the target each time
                // instead of going straight to a default app.
                startActivity(Intent.createChooser(share, "Share"));
            }
        });

        AdView adView = getActivity().findViewById(R.id.adViewAbout);
        // A new ad request is made each time the host activity is created, including after a
        // configuration change.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
