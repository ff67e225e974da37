/*
 * Loads the installed-app list off the main thread and shows it with AppListAdapter. The view
 * starts with the loading panel showing and the body hidden. SystemAppLoadTask reads every
 * installed app that has a launch intent, keeps the ones selected by appType and sorts them. Back
 * on the main thread, it swaps the panels, inserts a null entry after every six apps, binds the
 * RecyclerView, and wires uninstall and launch actions to system intents.
 */
package app.booster;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.AppListAdapter;
import model.AppInfo;

import com.evrelin.memorybooster.junkcleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists launchable apps that have FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP in their flags,
 * sorted by AppInfo.COMPARATOR.
 */
public class SystemAppFragment extends Fragment {

    /**
     * Inside the task this field is shadowed by onPostExecute's parameter, which is why the code
     * there writes SystemAppFragment.this.list.
     */
    public RecyclerView list;
    public AppListAdapter adapter;
    public PackageManager packageManager;
    public RelativeLayout loadingLayout;
    public LinearLayout bodyLayout;

    /**
     * With the value 2, doInBackground keeps apps that carry either system flag. Any other value
     * keeps the rest.
     */
    public int appType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_app_sb, container, false);
        // Must be set before the task starts, because doInBackground reads it from the worker
        // thread.
        packageManager=getContext().getPackageManager();
        list=rootView.findViewById(R.id.list);
        bodyLayout=rootView.findViewById(R.id.llBody);
        loadingLayout=rootView.findViewById(R.id.llLoading);

        bodyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        // A new load runs each time the view is created, so a recreated view always reloads the
        // list.
        new SystemAppLoadTask().execute();
        return rootView;
    }

    public class SystemAppLoadTask extends AsyncTask<Void, Void, List<AppInfo>> {

        @Override
        public void onPreExecute() {
            bodyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(List<AppInfo> list) {

            bodyLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

            // Adds a null before every sixth app after the first. For example, 14 apps give apps
            // 0–5, null, 6–11, null, 12–13, which is 16 entries. An empty result gives an empty
            // list.
            List<AppInfo> appList=new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                if (i % 6 == 0 && i != 0) appList.add(null);

                appList.add(list.get(i));
            }


            adapter=new AppListAdapter(getContext(),appList);
            SystemAppFragment.this.list.setLayoutManager(new LinearLayoutManager(getActivity()));
            SystemAppFragment.this.list.setItemAnimator(new DefaultItemAnimator());
            SystemAppFragment.this.list.setAdapter(adapter);


            // The listener is attached after setAdapter, and the adapter calls it for row actions.
            adapter.listener=new AppListAdapter.Listener() {
                @Override
                public void uninstall(AppInfo appInfo) {
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    // A "package:" URI with ACTION_DELETE hands the uninstall of that package to
                    // the system.
                    intent.setData(Uri.fromParts("package", appInfo.packageName, null));
                    startActivity(intent);

                }

                @Override
                public void launch(AppInfo appInfo) {
                    Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(appInfo.packageName);
                    // An app removed since the list loaded has no launch intent, and nothing opens.
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }

                }
            };

            super.onPostExecute(list);
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public List<AppInfo> doInBackground(Void... voids) {

            List<AppInfo> app_list = new ArrayList<>();
            ArrayList<ApplicationInfo> listpkg = new ArrayList<>();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Returns every installed application. The launch-intent check below drops packages
            // that have no launcher entry.
            List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

            for (int i = 0; i < packages.size(); i++) {
                // A launch intent is looked up for each package, so this loop costs one
                // PackageManager query per installed app.
                if (packageManager.getLaunchIntentForPackage(packages.get(i).packageName) != null) {
                    listpkg.add(packages.get(i));
                }
            }


            for (ApplicationInfo i : listpkg) {
                try {
                    // Throws NameNotFoundException if the package was removed after listing. The
                    // catch below then skips just that app.
                    PackageInfo Pinfo = packageManager.getPackageInfo(i.packageName, 0);
                    String appName = i.loadLabel(packageManager).toString();
                    // Labels and icons are loaded here, off the main thread, so the UI thread only
                    // binds ready values.
                    Drawable pic = i.loadIcon(packageManager);
                    String packageName = i.packageName;
                    String publicSourceDir = i.publicSourceDir;
                    String versionName = Pinfo.versionName;
                    long pFirstInstallTime = Pinfo.firstInstallTime;
                    long pLastUpdateTime = Pinfo.lastUpdateTime;

                    // The app counts as flagged if either flag is set. The masked value is
                    // never negative, so "> 0" means nonzero.
                    if ((i.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0) {
                        if (appType == 2) {
                            app_list.add(new AppInfo(appName, pic, packageName, publicSourceDir, versionName, pFirstInstallTime, pLastUpdateTime));
                        }
                    } else if (appType != 2) {
                        app_list.add(new AppInfo(appName, pic, packageName, publicSourceDir, versionName, pFirstInstallTime, pLastUpdateTime));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Sorting happens after filtering, so only the kept apps are ordered.
            Collections.sort(app_list, AppInfo.COMPARATOR);


            return app_list;
        }
    }


}
