/*
 * Shows a star-rating prompt and keeps one persistent "disabled" flag and an access counter in the
 * SharedPreferences file named after the app package. show, showForceReview and showAfter build a
 * fresh AlertDialog on each call and show it only while the flag is unset. Picking a rating acts
 * at once: at or above upperBound it opens the store listing, otherwise it reveals the shared
 * feedback view; either way it sets the flag and dismisses. Button presses go through onClick and
 * every dismissal through onDismiss. Setters return this for chaining; title and rateText are read
 * when the dialog is built, so set them before showing.
 */
package com.us.wouldyourather.trivia.quiz.fivestars;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.us.wouldyourather.trivia.quiz.R;
import com.us.wouldyourather.trivia.quiz.manager.resourceManager;
import com.us.wouldyourather.trivia.quiz.manager.sceneManager;

public class FiveStarsDialog implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    private final Context context;
    private String supportEmail;

    private View dialogView;
    private TextView contentTextView;
    private RatingBar ratingBar;

    private ReviewListener reviewListener;
    private NegativeReviewListener negativeReviewListener;
    private DimissListener dimissListener;
    private boolean isForceMode = false;
    private String title = null;
    private String rateText = null;
    /**
     * Star threshold compared with the float rating; with the default 4, ratings 4.0 and above
     * count as positive.
     */
    private int upperBound = 4 ;
    /**
     * When true, onDismiss returns to the menu scene.
     */
    private boolean isBackButton = false;

    private AlertDialog alertDialog;

    SharedPreferences sharedPrefs;
    private static final String TAG = FiveStarsDialog.class.getSimpleName();
    private static final String SP_NUM_OF_ACCESS = "numOfAccess";
    private static final String SP_DISABLED = "disabled";
    private static final String DEFAULT_TITLE = "Rate this app";
    private static final String DEFAULT_NEGATIVE = "Not Now";
    private static final String DEFAULT_NEVER = "Never";
    private static final String DEFAULT_POSITIVE = "Ok";
    private static final String DEFAULT_TEXT = "How much do you love our app?";


    public FiveStarsDialog(Context context, String supportEmail, boolean isBackBtn) {
        this.context = context;
        // Opens the same file that disable() writes to, so the flag set there is read here by show
        // and isDisabled.
        sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.supportEmail = supportEmail;
        this.isBackButton = isBackBtn;
    }


    private void build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        dialogView = LayoutInflater.from(context).inflate(R.layout.stars, null);

        String localTitle = title != null ? title : context.getString(R.string.default_title);
        String localText = rateText != null ? rateText : context.getString(R.string.default_text);

        contentTextView = dialogView.findViewById(R.id.text_content);
        contentTextView.setText(localText);

        ratingBar = dialogView.findViewById(R.id.ratingBar);
        // This listener fires on any rating change, whether or not fromUser is set, so the first
        // tap decides the outcome and the OK button is never needed for it.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                Log.d(TAG, "Rating changed : " + rating);

                // With upperBound 4, a rating of 3.5 takes the negative branch and 4.0 takes the
                // positive one.
                if (rating >= upperBound) {
                    Toast.makeText(context, context.getString(R.string.review_positive), Toast.LENGTH_LONG).show();
                    disable();
                    openMarket();
                    if (reviewListener != null)
                        reviewListener.onReview((int) ratingBar.getRating());
                    alertDialog.dismiss();
                }
                else {
                    Toast.makeText(context, context.getString(R.string.review_negative), Toast.LENGTH_LONG).show();
                    disable();
                    alertDialog.dismiss();
                    // The negative branch reveals feedbackText on the shared resourceManager
                    // instance, so that field must already be set when the user rates.
                    resourceManager.getInstance().feedbackText.setVisibility(View.VISIBLE);
                }
            }
        });

        alertDialog = builder.setTitle(localTitle)
                .setView(dialogView)
                .setNegativeButton(context.getString(R.string.default_negative), this)
                .setPositiveButton(context.getString(R.string.default_positive), this)
                .setNeutralButton(context.getString(R.string.default_never), this)
                .setOnDismissListener(this)
                .create();
    }

    /**
     * Same rating handling as build(), but with forced-review texts and only a negative button, so
     * the OK and Never paths in onClick are not offered.
     */
    private void buildForReview() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        dialogView = LayoutInflater.from(context).inflate(R.layout.stars, null);

        String localTitle = title != null ? title : context.getString(R.string.forcedreview_title);
        String localText = rateText != null ? rateText : context.getString(R.string.forcedreview_desc);
        contentTextView = dialogView.findViewById(R.id.text_content);
        contentTextView.setText(localText);

        ratingBar = dialogView.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                Log.d(TAG, "Rating changed : " + rating);
                // Runs before the threshold check, so the forced review is turned off for low and
                // high ratings alike.
                resourceManager.getInstance().activity.setDisableForceReview();
                if (rating >= upperBound) {
                    Toast.makeText(context, context.getString(R.string.review_positive), Toast.LENGTH_LONG).show();
                    disable();
                    openMarket();
                    if (reviewListener != null)
                        reviewListener.onReview((int) ratingBar.getRating());
                    alertDialog.dismiss();
                }
                else {
                    Toast.makeText(context, context.getString(R.string.review_negative), Toast.LENGTH_LONG).show();
                    disable();
                    alertDialog.dismiss();
                    resourceManager.getInstance().feedbackText.setVisibility(View.VISIBLE);
                }
            }
        });

        alertDialog = builder.setTitle(localTitle)
                .setView(dialogView)
                .setNegativeButton(context.getString(R.string.default_negative), this)
                .setOnDismissListener(this)
                .create();
    }

    /**
     * Stores the flag under SP_DISABLED; apply() writes in the background but later reads from
     * this process already see true.
     */
    private void disable() {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SP_DISABLED, true);
        editor.apply();
    }

    private void openMarket() {
        String appPackage = context.getPackageName();
        try {
            // Tries the store app's market scheme first; if no activity handles it, the catch
            // falls back to the web listing for the same package.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }

    private void sendEmail() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/email");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
        // The subject ends with the package name, for example "App Report (com.example)", and the
        // body is left empty.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "App Report" + " (" + context.getPackageName() + ")");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(sendIntent, "Send mail..."));
    }

    public void show() {
        // Once disabled, no dialog is built or shown.
        if(!sharedPrefs.getBoolean(SP_DISABLED, false)) {
            build();
            alertDialog.show();
        }
    }
    public void showForceReview() {
        if(!sharedPrefs.getBoolean(SP_DISABLED, false)) {
            buildForReview();
            alertDialog.show();
        }
    }

    public boolean isDisabled() {
        return sharedPrefs.getBoolean(SP_DISABLED, false);
    }

    /**
     * Raises the stored access count by one on each call and shows the dialog once the new count
     * reaches times; with a stored count of 2 and times 3, the count becomes 3 and the dialog
     * opens.
     */
    public void showAfter(int times) {
        build();

        SharedPreferences.Editor editor = sharedPrefs.edit();
        int n = sharedPrefs.getInt(SP_NUM_OF_ACCESS, 0);
        editor.putInt(SP_NUM_OF_ACCESS, ++n);
        editor.apply();

        if(n >= times) {
            show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // On OK, a rating below upperBound goes to the negative listener, or to an email chooser
        // when none is set; a rating at or above it opens the store unless force mode is on. The
        // listener gets the rating cast to int, so 3.5 is passed as 3.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if(ratingBar.getRating() < upperBound) {
                if (negativeReviewListener == null) {
                    sendEmail();
                } else {
                    negativeReviewListener.onNegativeReview((int) ratingBar.getRating());
                }
            } else if(!isForceMode) {
                openMarket();
            }
            // Disabling happens on every OK press, whatever the rating.
            disable();
            if (reviewListener != null)
                reviewListener.onReview((int) ratingBar.getRating());
        }
        // "Never" only disables and notifies no listener.
        if (which == DialogInterface.BUTTON_NEUTRAL)
            disable();
        // "Not Now" resets the access count to 0, so showAfter starts counting again from the next
        // call.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt(SP_NUM_OF_ACCESS, 0);
            editor.apply();
        }
        alertDialog.hide();
    }

    public FiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public FiveStarsDialog setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
        return this;
    }

    public FiveStarsDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public FiveStarsDialog setForceMode(boolean forceMode)
    {
        this.isForceMode = forceMode;
        return this;
    }

    public FiveStarsDialog setUpperBound(int bound)
    {
        this.upperBound = bound;
        return this;
    }

    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener negativeReviewListener) {
        this.negativeReviewListener = negativeReviewListener;
        return this;
    }

    public FiveStarsDialog setReviewListener(ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
        return this;
    }

    public FiveStarsDialog setDimissListener(DimissListener dimissListener) {
        this.dimissListener = dimissListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal goes through here, including those started by the rating listener, so
        // the dismiss listener and the back-button scene change run after any rating as well.
        alertDialog.dismiss();
        if (dimissListener != null)
            dimissListener.onDimiss();
        //Return to the menu scene when opened from the back button
        if (this.isBackButton) {
            sceneManager.getSceneInstance().loadMenuScene();
        }
    }
}
