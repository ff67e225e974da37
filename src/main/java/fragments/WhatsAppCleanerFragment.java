package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ads.AdManager;

import com.evrelin.memorybooster.junkcleaner.R;
import com.evrelin.memorybooster.junkcleaner.activity.SB_CleanerActivity;

/**
 * Lets the user pick WhatsApp or WhatsApp Business. Each tap shows an interstitial first and opens
 * the category screen only from its callback, with "whatsapp" or "business" as the "type" extra.
 */
public class WhatsAppCleanerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_whatsapp_cleaner_sb, container, false);
        rootView.findViewById(R.id.whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCleaner("whatsapp");
            }
        });
        rootView.findViewById(R.id.business).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCleaner("business");
            }
        });
        return rootView;
    }

    public void openCleaner(final String type) {
        // The callback runs whether or not an ad showed, because completed is never checked. The
        // cleaner opens either way.
        AdManager.getInstance(getActivity()).showInterstitial(getActivity(), getActivity(), new AdManager.AdCallback() {
            @Override
            public void onAdFinished(boolean completed) {
                startActivity(new Intent(getActivity(), SB_CleanerActivity.class).putExtra("type", type));
            }
        });
    }
}
