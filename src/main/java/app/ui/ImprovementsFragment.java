/*
 * Shows the shop screen with four buyable upgrades and a link to the appearance screen, using the
 * gold and upgrade state kept as static fields on MainActivity. Each upgrade tile stores its code,
 * 1 to 4, in selectedImprovement and then opens the dialog built by showImprovementDialog. That
 * dialog's buy button hands the fragment to PurchaseClickListener, which reads the same code,
 * takes the gold, saves the upgrade and calls refreshUi. refreshUi reloads an interstitial ad,
 * rewrites the balance and marks the bought tiles, so it relies on the views that
 * onActivityCreated looks up.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ImprovementsFragment extends Fragment {

    public ImprovementsFragment(){}

    public MainActivity activity;
    /**
     * Code of the tile tapped last: 1 eat stinky, 2 power beak, 3 add health, 4 energy. It starts
     * at 0, which matches no branch in showImprovementDialog or PurchaseClickListener.
     */
    public byte selectedImprovement;

    public ConstraintLayout eatStinkyLayout;
    public ConstraintLayout powerBeakLayout;
    public ConstraintLayout addHealthLayout;
    public ConstraintLayout energyLayout;
    public Button appearanceButton;

    public TextView balanceText;

    /**
     * refreshUi replaces this with a new instance each time it runs. After a successful purchase,
     * PurchaseClickListener shows it, but only if it has finished loading.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null unless the host is MainActivity, yet the click sounds and
        // refreshUi's ad creation both pass it on, so this screen expects to be hosted by
        // MainActivity.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Change back button and score name visibility
        MainActivity.appNameText.setVisibility(View.INVISIBLE);
        MainActivity.scoreNameText.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.VISIBLE);
        //Getting improvement buttons
        eatStinkyLayout = getActivity().findViewById(R.id.btnEatStinky);
        eatStinkyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.playSound(activity, R.raw.click);
                // The code has to be stored before the dialog opens, because the dialog and the
                // buy listener both read it from the fragment instead of receiving it as an
                // argument.
                selectedImprovement = 1;
                showImprovementDialog(ImprovementsFragment.this);
            }
        });

        powerBeakLayout = getActivity().findViewById(R.id.btnPowerBeak);
        powerBeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.playSound(activity, R.raw.click);
                selectedImprovement = 2;
                showImprovementDialog(ImprovementsFragment.this);
            }
        });

        addHealthLayout = getActivity().findViewById(R.id.btnAddHealth);
        addHealthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.playSound(activity, R.raw.click);
                selectedImprovement = 3;
                showImprovementDialog(ImprovementsFragment.this);
            }
        });

        energyLayout = getActivity().findViewById(R.id.btnEnergy);
        energyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.playSound(activity, R.raw.click);
                selectedImprovement = 4;
                showImprovementDialog(ImprovementsFragment.this);
            }
        });
        //Appearance
        appearanceButton = getActivity().findViewById(R.id.btnAppearance);
        appearanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.playSound(activity, R.raw.click);
                //Creating appearance object
                Fragment appearance = new AppearanceFragment();
                //Starting appearance
                FragmentTransaction trans = MainActivity.fragmentManager.beginTransaction();
                // The transaction is put on the back stack, so pressing back returns from the
                // appearance screen to this shop.
                trans.addToBackStack(null);
                trans.replace(R.id.main_container, appearance);
                trans.commit();
            }
        });
        //Getting balance text
        balanceText = getActivity().findViewById(R.id.txtBalance);
        //Updating UI
        refreshUi();
        //Getting ad banner
        AdView adView = getActivity().findViewById(R.id.adViewImprovements);
        //Creating request for ads
        AdRequest adRequest = new AdRequest.Builder().build();
        //Loading ad
        adView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        return inflater.inflate(R.layout.fragment_improvements, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Call this only after onActivityCreated has assigned balanceText and the four layouts,
     * because it writes to all five. It also runs again after every purchase to redraw the screen.
     */
    public final void refreshUi(){
        //Load ad
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so isLoaded can still be false right after this call, and in
        // that case the purchase flow skips the ad.
        interstitialAd.loadAd(adRequest);
        //Setting balance text
        balanceText.setText(a(R.string.balance) + ": " + MainActivity.gold);

        //Checking improvements for coloring
        if (MainActivity.canEatStinky)
            eatStinkyLayout.setBackground(r().getDrawable(R.drawable.background_improvement_available));

        // An upgrade counts as bought when its field is true or nonzero. Tiles are only ever
        // switched to the available background here and are never switched back.
        if (MainActivity.addHit != 0)
            powerBeakLayout.setBackground(r().getDrawable(R.drawable.background_improvement_available));

        if (MainActivity.addHP != 0)
            addHealthLayout.setBackground(r().getDrawable(R.drawable.background_improvement_available));

        if (MainActivity.addEnergy != 0)
            energyLayout.setBackground(r().getDrawable(R.drawable.background_improvement_available));
    }

    /**
     * Builds and shows a cancelable dialog for fragment.selectedImprovement, filling in an image,
     * a name, a description and the price of 30 gold. When the upgrade is already bought, the
     * price is replaced by the available text and the buy button is disabled.
     */
    public static void showImprovementDialog(final ImprovementsFragment fragment){
        //Initialize views and set data

        //Creating the dialog
        View dialogView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.improvements, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setView(dialogView);
        // The button colour and the listener's check use the same threshold. With 25 gold the text
        // is black and a tap only shows the noGold toast; with 40 gold the text is dark orange and
        // a tap leaves 10 gold.
        builder.setCancelable(true);

        //Getting dialogs views
        ImageView improvementImage = dialogView.findViewById(R.id.imgImprovement);
        ImageView costImage = dialogView.findViewById(R.id.imgCost);
        TextView improvement = dialogView.findViewById(R.id.txtImprovement);
        TextView description = dialogView.findViewById(R.id.txtDescImprovement);
        TextView cost = dialogView.findViewById(R.id.txtCost);
        Button purchase = dialogView.findViewById(R.id.btnBuy);

        // A code outside 1 to 4 matches no branch, so the dialog opens with the layout's own
        // default content.
        if (fragment.selectedImprovement == 1){
            //Setting improvement image
            improvementImage.setBackground(fragment.r().getDrawable(R.drawable.ic_stinky_bug));
            //Setting name
            improvement.setText(fragment.a(R.string.eatStinky));
            //Setting description
            description.setText(fragment.a(R.string.descEatStinky));
            //Checking if improvement is already purchased
            cost.setText(fragment.a(R.string.cost) + ": 30");
            // This replaces the cost text set just above. The disabled button ignores taps even
            // though the purchase listener is still attached to it further down.
            if (MainActivity.canEatStinky) {
                cost.setText(fragment.a(R.string.available));
                costImage.setVisibility(View.INVISIBLE);
                purchase.setEnabled(false);
            }
        }
        else if (fragment.selectedImprovement == 2){
            //Setting improvement image
            improvementImage.setBackground(fragment.r().getDrawable(R.drawable.ic_beak));
            //Setting name
            improvement.setText(fragment.a(R.string.powerBeak));
            //Setting description
            description.setText(fragment.a(R.string.descPowerBeak));
            //Checking if improvement is already purchased
            cost.setText(fragment.a(R.string.cost) + ": 30");
            // Here the upgrade counts as bought only when addHit is exactly 2, the value
            // PurchaseClickListener stores, while refreshUi colours the tile for any nonzero
            // value.
            if (MainActivity.addHit == 2) {
                cost.setText(fragment.a(R.string.available));
                costImage.setVisibility(View.INVISIBLE);
                purchase.setEnabled(false);
            }
        }
        else if (fragment.selectedImprovement == 3){
            //Setting improvement image
            improvementImage.setBackground(fragment.r().getDrawable(R.drawable.ic_add_health));
            //Setting name
            improvement.setText(fragment.a(R.string.addHealth));
            //Setting description
            description.setText(fragment.a(R.string.descAddHealth));
            //Checking if improvement is already purchased
            cost.setText(fragment.a(R.string.cost) + ": 30");
            // The value 15 is the amount PurchaseClickListener saves for addHP.
            if (MainActivity.addHP == 15) {
                cost.setText(fragment.a(R.string.available));
                costImage.setVisibility(View.INVISIBLE);
                purchase.setEnabled(false);
            }
        }
        else if (fragment.selectedImprovement == 4){
            //Setting improvement image
            improvementImage.setBackground(fragment.r().getDrawable(R.drawable.ic_energy));
            //Setting name
            improvement.setText(fragment.a(R.string.energy));
            //Setting description
            description.setText(fragment.a(R.string.descEnergy));
            //Checking if improvement is already purchased
            cost.setText(fragment.a(R.string.cost) + ": 30");
            // The value 3 is the amount PurchaseClickListener saves for addEnergy.
            if (MainActivity.addEnergy == 3) {
                cost.setText(fragment.a(R.string.available));
                costImage.setVisibility(View.INVISIBLE);
                purchase.setEnabled(false);
            }
        }

        //Setting purchase button
        purchase.setOnClickListener(new PurchaseClickListener(fragment));

        //Setting button color
        if (MainActivity.gold >= 30)
            purchase.setTextColor(fragment.r().getColor(R.color.darkOrange));
        else
            purchase.setTextColor(fragment.r().getColor(R.color.black));

        //Setting transparent background
        final AlertDialog alert = builder.create();
        // The window exists only after create(), and the background has to be set before show() so
        // that the dialog appears without the default frame.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();
    }

}
