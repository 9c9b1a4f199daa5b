package com.example.bzc.myteacher.reader.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.member.newmember.MemberHomeActivity;
import com.example.bzc.myteacher.reader.mine.ExchangePointActivity;
import com.example.bzc.myteacher.reader.mine.MyBookshelfActivity;
import com.example.bzc.myteacher.reader.mine.MyCourseActivity;
import com.example.bzc.myteacher.reader.mine.MyLevelActivity;
import com.example.bzc.myteacher.reader.mine.MyPassActivity;
import com.example.bzc.myteacher.reader.mine.MySignInActivity;
import com.example.bzc.myteacher.reader.mine.PointDetailActivity;
import com.example.bzc.myteacher.reader.mine.UseBookActivity;
import com.example.bzc.myteacher.reader.model.NewUseBookGuide;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.setting.ModifyPersonalInfoActivity;
import com.example.bzc.myteacher.reader.setting.SettingActivity;
import com.example.bzc.myteacher.reader.share.ShareView;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.view.CustomizationDialogUtils;
import com.example.bzc.myteacher.reader.widget.CustomDialog;
import com.example.bzc.myteacher.reader.widget.ShareDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends Fragment implements ShareDialog.OnShareListener {

  private Activity mActivity;

  @BindView(R.id.mine_students_num)
  TextView myStudentsNum;//阅读本数
  @BindView(R.id.mine_read_words_num)
  TextView studentsReadWordsNum;//读词数
  @BindView(R.id.mine_publish_num)
  TextView myPublishNum;//通关数
  @BindView(R.id.mine_grade)
  TextView myGrade;//年级
  @BindView(R.id.mine_name)
  TextView myName;
  @BindView(R.id.mine_id)
  TextView myId;
  @BindView(R.id.mine_school)
  TextView mySchool;
  @BindView(R.id.share_tv)
  TextView tvShare;
  @BindView(R.id.user_head_img)
  ImageView headImg;

  @BindView(R.id.tv_update_icon)//是否有新回复的icon
      TextView tvUpdateIcon;
  @BindView(R.id.tv_sign_status)//今日签到状态
          TextView tvSignStatus;

  ShareDialog shareDialog;
  ShareView shareView;
  private Unbinder binder;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host context is cast to Activity, which fails if the fragment is attached to any context
    // that is not an Activity.
    mActivity = (Activity) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_mine, container, false);
    binder = ButterKnife.bind(this, view);
    // The dialog, its listener and the logout dialog are recreated each time the view is created,
    // so they always belong to the current view.
    shareDialog = new ShareDialog(mActivity);
    shareDialog.setContentHidden();
    shareDialog.setListener(this);
    initLogoutDialog();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // This must happen before the five status requests below; otherwise a true value left from the
    // previous visit would short-circuit every request and the icon would never refresh.
    haveUpdate = false;
    getUserInfo();
    // This fills the views from the cached user_info right away. getUserInfo above is
    // asynchronous, so it has not returned yet and will call initInfo again with fresh data when
    // it does.
    initInfo();
    // Categories 0 through 4 are requested separately, each on its own background task. Responses
    // can arrive in any order; the shared haveUpdate flag only ever moves from false to true, so
    // the order does not change the final icon state.
    getUserBookStatus(0);
    getUserBookStatus(1);
    getUserBookStatus(2);
    getUserBookStatus(3);
    getUserBookStatus(4);
    getMySignin();
    shareView = new ShareView(mActivity);

    shareView.setPersonalShare();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    if (!hidden) {
      getUserInfo();
      // The string key is passed as is to the popup loader each time the fragment becomes visible
      // again.
      new CustomizationDialogUtils(getActivity()).loadPopupsreadtogether("p.student.i");
    }

  }

  CustomDialog logoutDialog;

  private void initLogoutDialog() {
    logoutDialog = new CustomDialog.Builder(mActivity).setTitle("温馨提示").setContent("确定退出吗")
        .setPositiveStr("确定")
        .setPositiveListener(new CustomDialog.onPositiveListener() {
          @Override
          public void onPositiveClick() {
            logoutDialog.dismiss();
            logout();
          }
        })
        .setNegativeListener(new CustomDialog.onNegativeListener() {
          @Override
          public void onNegativeClick() {
            logoutDialog.dismiss();
          }
        })
        .build();
  }

  private void initInfo() {
    // A profile that arrives after the view is destroyed is only cached.
    if (getView() == null) {
      return;
    }
    String user_info = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
    // When nothing is cached the parse yields null. The avatar falls back to an empty string and
    // the other views keep their text until getUserInfo brings a profile.
    UserInfo userInfo = JSON.parseObject(user_info, UserInfo.class);
    String headAvatar = "";
    if(userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar()))
      headAvatar = userInfo.getAvatar();
    Glide.with(this).load(headAvatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
    if (userInfo == null) {
      return;
    }
    myName.setText(userInfo.getUsername());
    myId.setText(userInfo.getMobile());
    myPublishNum.setText(userInfo.getStudentPassCount() + "");
    myStudentsNum.setText(userInfo.getStudentBookCount() + "");
    studentsReadWordsNum.setText(userInfo.getStudentWordsCount() + "");
    if (TextUtils.isEmpty(userInfo.getGradeValue())) {
      myGrade.setText("");
    } else {
      myGrade.setText(userInfo.getGradeValue());
    }

    if (TextUtils.isEmpty(userInfo.getSchoolValue())) {
      mySchool.setText("");
    } else {
      mySchool.setText(userInfo.getSchoolValue());
    }
  }

  private boolean haveUpdate = false;

  @OnClick({R.id.my_pass_layout, R.id.my_bookshelf_layout, R.id.my_course_layout,
      R.id.my_level_layout, R.id.member_layout, R.id.mine_setting_layout,
      R.id.my_sign_in_layout, R.id.point_detail_layout,
      R.id.tv_edit_data, R.id.mine_help_layout, R.id.mine_feedback_layout, R.id.logout_btn,
      R.id.exchange_point_layout, R.id.use_book, R.id.share_tv, R.id.mine_visit_layout})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mine_setting_layout:
        startActivity(new Intent(mActivity, SettingActivity.class));
        break;
      case R.id.my_pass_layout:
        startActivity(new Intent(mActivity, MyPassActivity.class));
        break;
      case R.id.my_bookshelf_layout:
        startActivity(new Intent(mActivity, MyBookshelfActivity.class));
        break;
      case R.id.my_course_layout:
        startActivity(new Intent(mActivity, MyCourseActivity.class));
        break;
      case R.id.my_level_layout:
        startActivity(new Intent(mActivity, MyLevelActivity.class));
        break;
      case R.id.member_layout:
        Intent member = new Intent(mActivity, MemberHomeActivity.class);
        mActivity.startActivity(member);
        break;
      case R.id.my_sign_in_layout:
        startActivity(new Intent(mActivity, MySignInActivity.class));
        break;
      case R.id.point_detail_layout:
        Intent pointDetail = new Intent(mActivity, PointDetailActivity.class);
        mActivity.startActivity(pointDetail);
        break;
      case R.id.tv_edit_data:
        startActivity(new Intent(mActivity, ModifyPersonalInfoActivity.class));
        break;
      case R.id.mine_help_layout:
        Intent help = new Intent(mActivity, HelpAndFeedbackActivity.class);
        mActivity.startActivity(help);
        break;
      case R.id.mine_feedback_layout:
        Intent feedback = new Intent(mActivity, FeedbackActivity.class);
        mActivity.startActivity(feedback);
        break;
      case R.id.logout_btn:
        logoutDialog.showDialog();
        break;

      case R.id.exchange_point_layout:
        startActivity(new Intent(mActivity, ExchangePointActivity.class));
        break;
      case R.id.use_book:
        startActivity(new Intent(mActivity, UseBookActivity.class));

        break;
      case R.id.share_tv:
        shareDialog.showDialog();
        break;
      case R.id.mine_visit_layout://邀请记录入口
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        // The access token is appended directly to the end of the URL constant, so that constant
        // must end where a token value is expected.
        intent.putExtra("url", Contance.WEB_URL_INVISITE_STUDENT_RECORD + SharePreferenceUtil.getStringValue(getContext(),"access_token"));
        intent.putExtra("title", "邀请记录");
        mActivity.startActivity(intent);
        break;
      default:
        break;
    }
  }

  /**
   * 获取某一分类下用书指南的未读状态
   */
  private void getUserBookStatus(int category) {
    // Once any category has reported unread guides, the remaining category requests are skipped,
    // because one unread item is enough to show the icon. The flag is reset in onStart so each
    // visit checks again.
    if (haveUpdate) {
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("category", category);
    HttpRequest request = new HttpRequest.Builder().setParams(params).setUrl(Contance.URL_USE_BOOK_STATUS)
            .build();

    ThreadUtil.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        request.get(new RequestCallback() {
          @Override
          public void onSuccess(String result) {
            System.out.println("列表状态---" + result);
            // Views may only be touched on the main thread, so parsing and updating the icon are
            // posted back to the activity.
            mActivity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (getView() == null) {
                  return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getInteger("code") == 0) {
                  JSONArray json = jsonObject.getJSONArray("data");
                  if (json != null) {
                    List<NewUseBookGuide> books = JSON.parseArray(json.toJSONString(), NewUseBookGuide.class);
                    // An empty or missing list leaves the icon visibility untouched, so whatever
                    // state an earlier response set stays in place.
                    if (books != null && books.size() > 0) {
                      for (NewUseBookGuide book : books) {
                        // Any single guide with unread_count above zero sets the flag, and it is
                        // never cleared inside this loop. A later category with no unread items
                        // therefore cannot hide an icon an earlier category turned on.
                        if (book.getUnread_count() > 0) {
                          haveUpdate = true;
                        }
                      }
                      if (haveUpdate) {
                        tvUpdateIcon.setVisibility(View.VISIBLE);
                      } else {
                        tvUpdateIcon.setVisibility(View.GONE);
                      }
                    }
                  }
                }

              }
            });
          }

          @Override
          public void onFailed(String result) {
          }
        });
      }
    });
  }

  private void getUserInfo() {
    HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_MODIFY_USER_INFO).build();
    ThreadUtil.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        request.get(new RequestCallback() {
          @Override
          public void onSuccess(String result) {
            System.out.println("用户信息--" + result);
            mActivity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getInteger("code") == 0) {
                  // The fresh profile is written to preferences before initInfo runs, because
                  // initInfo reads only from the cache and never from this response directly.
                  SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info",jsonObject.getJSONObject("data").toJSONString());
                  initInfo();
                }
              }
            });
          }

          @Override
          public void onFailed(String result) {
          }
        });
      }
    });
  }

  private void logout() {
    HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_LOGOUT).build();
    ThreadUtil.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        request.post(new RequestCallback() {
          @Override
          public void onSuccess(String result) {
            System.out.println("退出成功" + result);
            // Clearing runs on the request callback thread, after the login screen may already be
            // showing.
            SharePreferenceUtil.clearUserInfo();
          }

          @Override
          public void onFailed(String result) {
            System.out.println("退出失败");
            SharePreferenceUtil.clearUserInfo();
          }
        });
      }
    });
    // Navigation does not wait for the logout request. The stored user info is cleared in both the
    // success and failure callbacks, so local state ends up cleared whatever the server answers.
    startActivity(new Intent(mActivity, LoginActivity.class));
    mActivity.finish();

  }

  private void getMySignin(){
    HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_MY_SIGNIN).build();
    ThreadUtil.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        request.get(new RequestCallback() {
          @Override
          public void onSuccess(String result) {
            System.out.println("我的签到--" + result);
            // Both parsing and the view update run on the main thread. Resources are read through
            // getResources, which needs the fragment to still be attached.
            PictureThreadUtils.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (getView() == null) {
                  return;
                }
                Gson gson = new Gson();
                JSONObject jsonObject = gson.fromJson(result, JSONObject.class);
                if (jsonObject.getInteger("code") == 0) {
                  //返回data为yyyy-MM-dd 1 已签到，2未签到
                  LinkedHashMap linkedHashMap = gson.fromJson(jsonObject.get("data").toString(), LinkedHashMap.class);
                  linkedHashMap.keySet();
                  Date date = new Date(System.currentTimeMillis());
                  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                  // The data map is keyed by date strings "yyyy-MM-dd" matched against today's
                  // local date. Gson parses JSON numbers in an untyped map as Double, so a status
                  // of 1 arrives as 1.0; splitting on the dot and parsing the part before it
                  // yields 1. If today's key is absent, get returns null and toString throws.
                  int signInStatus = Integer.parseInt(linkedHashMap.get(format.format(date)).toString().split("[.]")[0]);
                  // Only 1 and 2 are handled; any other status value leaves the label text and
                  // color unchanged.
                  if (signInStatus == 1){
                    tvSignStatus.setText("今日已签到");
                    tvSignStatus.setTextColor(getResources().getColor(R.color.green_tv));
                  }else if (signInStatus == 2){
                    tvSignStatus.setText("今日未签到");
                    tvSignStatus.setTextColor(getResources().getColor(R.color.text_ff8f1f));
                  }
                } else {
                  Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
              }
            });

          }

          @Override
          public void onFailed(String result) {
          }
        });
      }
    });
  }


@Override
  public void onDestroyView() {
    super.onDestroyView();
    // ButterKnife bindings are released here, so view fields must not be touched after this point.
    // Network callbacks that finish later find no view and return.
    binder.unbind();
  }

  /**
   * Every outcome of the share dismisses the dialog, so it never stays open after a share attempt.
   */
  UMShareListener umShareListener = new UMShareListener() {
    //分享开始的回调
    @Override
    public void onStart(SHARE_MEDIA platform) {
      Toast.makeText(mActivity, "分享开始", Toast.LENGTH_SHORT).show();
      shareDialog.dismiss();
    }
    @Override
    public void onResult(SHARE_MEDIA platform) {
      Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
      shareDialog.dismiss();
    }
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      shareDialog.dismiss();
      Toast.makeText(mActivity, "失败，请重新", Toast.LENGTH_SHORT).show();

    }
    //分享取消的回调
    @Override
    public void onCancel(SHARE_MEDIA platform) {
      Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
      shareDialog.dismiss();
    }
  };
  @Override
  public void onShare(int platform) {
    // The image is built from the shareView created in onStart, so sharing must not happen before
    // onStart has run. Codes 1 to 4 select WeChat, WeChat Moments, QQ and QZone; any other code
    // renders the image but shares nothing.
    Bitmap bitmap = shareView.createImage();
    if (platform == 1) {
      UMImage image = new UMImage(mActivity,bitmap);
      new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
              .setCallback(umShareListener)
              .withText("分享")
              .withMedia(image)
              .share();

    } else if (platform == 2) {
      UMImage image = new UMImage(mActivity,bitmap);
      new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
              .setCallback(umShareListener)
              .withText("分享")
              .withMedia(image)
              .share();

    } else if (platform == 3) {
      UMImage image = new UMImage(mActivity,bitmap);
      new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
              .setCallback(umShareListener)
              .withText("分享")
              .withMedia(image)
              .share();

    } else if (platform == 4) {
      UMImage image = new UMImage(mActivity,bitmap);
      new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE)
              .setCallback(umShareListener)
              .withText("分享")
              .withMedia(image)
              .share();
    }
  }
}
