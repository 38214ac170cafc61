/*
 * Builds a settings menu screen. onCreateView inflates the layout, keeps the clickable rows in
 * fields and gives every row one shared listener. That listener branches on the clicked view id to
 * share text, open a group link, open the about, recommendation or store page, show the agreement
 * dialog again, or show the SDK statement dialog. onActivityCreated runs once the views exist and
 * sets the recommendation row's visibility and the version label.
 */
package com.calnevel.myfun.fraggment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calnevel.myfun.AboutActivity;
import com.calnevel.myfun.MainActivity;
import com.calnevel.myfun.R;
import com.calnevel.myfun.SevenUtils;
import com.yyes.MyAppActivity;
import com.yyes.MyWebDialog;
import com.calnevel.myfun.SPUtils;

public class MainMenuFragment extends Fragment {

    /**
     * onCreateView fills these fields; onActivityCreated reads viewMyRecomend and tvVersion, so it
     * relies on onCreateView having run first.
     */
    View viewColor, viewSound, viewBack, viewMore, viewSdk, viewSetting, viewComment, viewMyRecomend;
    TextView tvSound, tvBack, tvVersion;

    /**
     * One listener serves all eight rows and tells them apart only by v.getId(), so a view whose
     * id matches no branch does nothing when clicked.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.view_color) {//分享功能

                Intent share = new Intent(Intent.ACTION_SEND);
                // The shared text joins three string resources with no separator, and the chooser
                // title reuses the share string.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getString(R.string.app_name) + getString(R.string.share_content));
                share.setType("text/*");
                startActivity(Intent.createChooser(share, getString(R.string.share)));

            } else if (v.getId() == R.id.view_sound) {//加群

                // The boolean result is ignored here, because joinQQGroup reports a failure itself
                // with a toast.
                joinQQGroup("p5WASc4x3mlc5TWd8R1rJEN8KF3QxX5I");
            } else if (v.getId() == R.id.view_back) {//联系我们,关于页面

                Intent intent = new Intent(getContext(), AboutActivity.class);
                startActivity(intent);

            } else if (v.getId() == R.id.view_my_recomend) {//推荐

                Intent intent = new Intent(getActivity(), MyAppActivity.class);
                getActivity().startActivity(intent);

            } else if (v.getId() == R.id.view_comment) {//评论

                // Opens the store listing for this app's own package; if no app handles the market
                // scheme, startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(it);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "未安装应用市场", Toast.LENGTH_SHORT).show();
                }

            } else if (v.getId() == R.id.view_more) {//更多

                // Clearing the stored agreement flag first makes SPUtils.getXieyi read false until
                // the flag is saved as true again, so ViewPageFragment shows its agreement dialog
                // on its next view creation.
                SPUtils.saveXieyi(getActivity(), false);
                SevenUtils.showXieyi(getActivity());

            } else if (v.getId() == R.id.view_setting) {

                // Same store-listing flow and fallback toast as the comment row.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(it);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "未安装应用市场", Toast.LENGTH_SHORT).show();
                }
            } else if (v.getId() == R.id.view_sdk) {//SDK声明


                MyWebDialog webDialog = new MyWebDialog(getActivity(), getString(R.string.sdk), getString(R.string.sdk_url));
                webDialog.show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each row found below is dereferenced without a null check, so every id must exist in
        // this layout.
        View view = inflater.inflate(R.layout.fraggment_setting, null);
        viewColor = view.findViewById(R.id.view_color);
        viewSound = view.findViewById(R.id.view_sound);
        viewBack = view.findViewById(R.id.view_back);
        viewComment = view.findViewById(R.id.view_comment);

        viewSetting = view.findViewById(R.id.view_setting);
        viewMore = view.findViewById(R.id.view_more);
        viewMyRecomend = view.findViewById(R.id.view_my_recomend);
        tvSound = view.findViewById(R.id.tv_sound);
        tvBack = view.findViewById(R.id.tv_back);
        tvVersion = view.findViewById(R.id.version);
        viewSdk = view.findViewById(R.id.view_sdk);

        viewColor.setOnClickListener(mOnClickListener);
        viewSound.setOnClickListener(mOnClickListener);
        viewBack.setOnClickListener(mOnClickListener);
        viewComment.setOnClickListener(mOnClickListener);

        viewMore.setOnClickListener(mOnClickListener);
        viewMyRecomend.setOnClickListener(mOnClickListener);
        viewSetting.setOnClickListener(mOnClickListener);
        viewSdk.setOnClickListener(mOnClickListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The recommendation row shows only when SevenUtils.isload equals SevenUtils.showAd,
        // ignoring case; otherwise it is GONE and takes no space.
        if (SevenUtils.isload(getActivity()).equalsIgnoreCase(SevenUtils.showAd)) {
            viewMyRecomend.setVisibility(View.VISIBLE);
        } else {
            viewMyRecomend.setVisibility(View.GONE);
        }
        tvVersion.setText("版本:V" + SevenUtils.getAppVersionName(getActivity()));
    }

    /**
     * 切换fragment
     *
     * @param fragment
     */
    private void switchFragment(Fragment fragment) {
        // A detached fragment has no activity, so the method returns early; a host that is not a
        // MainActivity is left unchanged.
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.switchContent(fragment);
        }
    }

    /****************
     *
     * 发起添加群流程。
     *
     * @param key 由QQ群管理中提供
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    private boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key is appended raw to the end of a URL-encoded address inside the deep-link URI, so
        // it must already be URL-safe.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // This prompt appears before the attempt, so on failure the user sees it followed by the
        // error toast.
        Toast.makeText(getActivity(), "用户反馈请加入Q群", Toast.LENGTH_SHORT).show();
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(getActivity(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
            // Any exception from startActivity ends here, not only a missing handler, and yields
            // false.
            return false;
        }
    }
}
