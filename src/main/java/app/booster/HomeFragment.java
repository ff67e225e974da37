/*
 * Builds the home screen: six image buttons, each of which asks AdManager to show an interstitial
 * and starts its tool activity from the ad callback. The file-hider button adds a runtime
 * storage-permission step on API 23 and up. Missing permissions are requested with code 1. On the
 * first use, the "first" and "enable" preference strings are set to "1" and the PIN screen opens
 * with code 11; after that the hider screen opens directly. onRequestPermissionsResult picks up
 * the flow after a grant, and onActivityResult sends a successful PIN result back into it.
 * onResume preloads an interstitial and fills the native ad container.
 */
package app.booster;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.preferences.PreferenceStore;
import ads.AdManager;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.activity.SB_AppManagerActivity;
import com.evrelin.memorybooster.junkcleaner.activity.SB_BatterySaverActivity;
import com.evrelin.memorybooster.junkcleaner.activity.SB_CpuCoolerActivity;
import com.evrelin.memorybooster.junkcleaner.activity.SB_CustomPinActivity;
import com.evrelin.memorybooster.junkcleaner.activity.SB_JunkCleanerActivity;
import com.evrelin.memorybooster.junkcleaner.activity.SB_PhoneBoostActivity;
import com.evrelin.memorybooster.junkcleaner.activity.SB_PicHiderActivity;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    /**
     * Holds the "first" and "enable" flags as the strings "0"/"1". The click handlers and the
     * permission callback read it when they run, not when they are registered.
     */
    public PreferenceStore prefs;
    /**
     * Sent as the "type" extra to the PIN screen.
     */
    public static final int NONE = 0;
    public ImageView junkCleanerButton, cpuCoolerButton, batterySaverButton, appManagerButton, fileHiderButton, boostButton;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home_sb, container, false);

        junkCleanerButton = rootView.findViewById(R.id.junkcleaner);
        cpuCoolerButton = rootView.findViewById(R.id.cpucooler);
        batterySaverButton = rootView.findViewById(R.id.battersaver);
        appManagerButton = rootView.findViewById(R.id.appmanager);
        fileHiderButton = rootView.findViewById(R.id.filehider);
        boostButton = rootView.findViewById(R.id.boost);



        // Replaces the store made in onCreate, so the listeners below use a store built from the
        // current activity.
        prefs = new PreferenceStore(getActivity());


        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tool screen opens only inside onAdFinished, and it opens whatever the
                // completed flag holds. If the callback never fires, the click does nothing.
                AdManager.getInstance(getActivity()).showInterstitial(getActivity(), getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean completed) {
                        // FLAG_ACTIVITY_NEW_TASK is set on this intent and on the next four tool
                        // intents, but not on the hider or PIN intents.
                        startActivity(new Intent(getActivity(), SB_PhoneBoostActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });

            }
        });

        junkCleanerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(getActivity()).showInterstitial(getActivity(), getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean completed) {
                        startActivity(new Intent(getActivity(), SB_JunkCleanerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });

            }
        });


        cpuCoolerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(getActivity()).showInterstitial(getActivity(), getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean completed) {
                        startActivity(new Intent(getActivity(), SB_CpuCoolerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            }
        });

        batterySaverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(getActivity()).showInterstitial(getActivity(), getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean completed) {
                        startActivity(new Intent(getActivity(), SB_BatterySaverActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });

            }
        });

        appManagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(getActivity()).showInterstitial(getActivity(), getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean completed) {
                        startActivity(new Intent(getActivity(), SB_AppManagerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });

            }
        });

        fileHiderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(getActivity()).showInterstitial(getActivity(), getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished(boolean completed) {
                        // Context.checkSelfPermission exists from API 23. On older versions the
                        // hider opens with no permission step.
                        if (Build.VERSION.SDK_INT >= 23) {

                            int permissionRead = getActivity().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
                            int permissionWrite = getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                            // Only permissions not yet granted are collected. For example, with
                            // read granted and write denied, the request carries one entry.
                            ArrayList<String> listPermissionsNeeded = new ArrayList<>();
                            if (permissionRead != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                                listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
                            }
                            if (permissionWrite != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                                listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            if (!listPermissionsNeeded.isEmpty()) {
                                // Calls the fragment's own requestPermissions, so the answer
                                // arrives in this fragment's onRequestPermissionsResult under code
                                // 1.
                                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
                            } else if (prefs.sharedPreferences.getString("first", "0").equals("0")) {
                                (prefs.editor = prefs.sharedPreferences.edit()).putString("first", "1");
                                // "first" is committed before the PIN screen opens. Any later
                                // click skips the PIN setup even if that screen is left without a
                                // result.
                                prefs.editor.commit();
                                (prefs.editor = prefs.sharedPreferences.edit()).putString("enable", "1");
                                prefs.editor.commit();
                                Intent intent = new Intent(getActivity(), SB_CustomPinActivity.class);
                                intent.putExtra("type", NONE);
                                // Code 11 comes back through onActivityResult, which acts only on
                                // RESULT_OK.
                                startActivityForResult(intent, 11);
                            } else {
                                // With both permissions held and "first" already "1", the hider
                                // opens directly.
                                startActivity(new Intent(getActivity(), SB_PicHiderActivity.class));
                            }
                        } else {
                            startActivity(new Intent(getActivity(), SB_PicHiderActivity.class));
                        }
                    }
                });

            }
        });

        return rootView;


    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 1 is the storage request sent from the hider click.
        if (requestCode == 1) {

            // Indexes grantResults in step with permissions. An empty array, as for an interrupted
            // request, skips the loop and opens nothing.
            for (int i = 0; i < permissions.length; i++) {

                if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    Log.d("Permissions", "Permission Granted: " + permissions[i]);
                    // Both permissions are rechecked, because the request may have carried only
                    // the one that was missing.
                    int permissionRead = getActivity().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
                    int permissionWrite = getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                    if (permissionRead == android.content.pm.PackageManager.PERMISSION_GRANTED && permissionWrite == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        // Only the last entry can open a screen. For example, with two entries
                        // both granted, i=0 passes the checks but waits, and i=1 opens. If the
                        // last entry is denied, the loop ends without opening anything.
                        if (i == permissions.length - 1) {
                            // The same first-use branch as in the click handler, so a grant
                            // continues exactly where the click stopped.
                            if (prefs.sharedPreferences.getString("first", "0").equals("0")) {
                                (prefs.editor = prefs.sharedPreferences.edit()).putString("first", "1");
                                prefs.editor.commit();
                                (prefs.editor = prefs.sharedPreferences.edit()).putString("enable", "1");
                                prefs.editor.commit();
                                Intent intent = new Intent(getActivity(), SB_CustomPinActivity.class);
                                intent.putExtra("type", NONE);
                                startActivityForResult(intent, 11);
                                return;
                            } else {
                                startActivity(new Intent(getActivity(), SB_PicHiderActivity.class));
                                return;
                            }
                        }
                    }
                }

            }
            // A refused request opens nothing.
            return;
        } else if (requestCode != 11) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Request code 11 ends by opening the hider
        startActivity(new Intent(getActivity(), SB_PicHiderActivity.class));


    }

    /** The PIN screen's result joins the request code 11 handling: a PIN once set opens the hider. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled PIN screen opens nothing. Because "first" is already "1", the next hider
        // click goes straight to the hider.
        if (requestCode == 11 && resultCode == android.app.Activity.RESULT_OK) {
            // Empty arrays with code 11 skip the code 1 loop and reach the final hider launch.
            onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from any screen these buttons opened.
        AdManager.getInstance(getActivity()).loadInterstitial(getActivity(), false, true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The default display's height in pixels is what showNativeAd receives.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Uses rootView from onCreateView, which the fragment lifecycle runs before onResume.
        AdManager.getInstance(getActivity()).showNativeAd(rootView.findViewById(R.id.native_container), displayMetrics.heightPixels);

    }
}
