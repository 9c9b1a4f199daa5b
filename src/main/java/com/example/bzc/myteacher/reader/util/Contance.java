/*
 * Holds the app's fixed storage paths, server endpoint strings, web help-page links, payment key
 * strings and small int codes, plus five mutable flags. Most endpoints are built by concatenating
 * a root, a version segment and a path, so switching BASE_URL, WEB_BASE_URL or FARMWE_BASE_URL
 * between its debug and release value moves every string derived from it. Paths mark their
 * variable parts in three ways: %1$s slots for String.format, literal {name} placeholders that
 * must be replaced by whatever builds the request, and trailing slashes that expect an id
 * appended. Several names share one identical string, for example URL_COURSE and URL_COUESE_LIST,
 * and URL_MY_SIGNIN and URL_SIGNIN_DAY.
 */
package com.example.bzc.myteacher.reader.util;

import android.os.Environment;

public class Contance {

    //File
    public static final String EXTRA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yueban/student";
    /**
     * Extends EXTRA_PATH, which is not a compile-time constant: it calls Environment when this
     * class is first initialised. Both paths are therefore fixed to the storage root reported at
     * that moment; a root of /storage/emulated/0 gives /storage/emulated/0/yueban/student/picture.
     */
    public static final String EXTRA_PIC_PATH = EXTRA_PATH + "/picture";

    /**
     * Both roots end with a slash, so a version segment joins with no separator of its own. For
     * example, URL_LOGIN is root + "v1" + "/user/login", which yields root followed by
     * v1/user/login.
     */
    public static final String BASE_URL_DEBUG = "http://qaapi.student.readerapp.example/";
    public static final String BASE_URL_RELEASE = "https://api.student.readerapp.example/";
    /**
     * Every BASE_URL-derived endpoint below follows this choice, so pointing it at BASE_URL_DEBUG
     * redirects all of them at once. Because these strings are compile-time constants, other
     * classes hold inlined copies and must be recompiled after a change.
     */
    public static final String BASE_URL = BASE_URL_RELEASE;
    //Web URL
    public static final String WEB_BASE_URL_DEBUG = "http://qam.readerapp.example/#/";
    /**
     * The web roots end in "#/", so the page names appended below, such as noviceGuideStudent,
     * become hash-route fragments rather than server paths.
     */
    public static final String WEB_BASE_URL_RELEASE = "https://m.readerapp.example/#/";
    /**
     * Selects the root used by the WEB_URL_ constants built from WEB_BASE_URL. The absolute
     * privacy and register page addresses do not depend on it.
     */
    public static final String WEB_BASE_URL = WEB_BASE_URL_RELEASE;

    //FARMWE BASE URL

    public static final String FARMWE_BASE_URL_DEBUG = "http://qafarm.readerapp.example/?token=";
    /**
     * The farm roots end in an open token= query parameter, so the value has to be appended
     * directly after it, with nothing in between.
     */
    public static final String FARMWE_BASE_URL_RELEASE = "https://farm.readerapp.example/?token=";
    /**
     * Selects the farm root the same way BASE_URL selects the API root.
     */
    public static final String FARMWE_BASE_URL = FARMWE_BASE_URL_RELEASE;


    //商城
    public static final String URL_SHOPPING_CENTER = Contance.SHOP_URL + "?type=2&token=";

    /**
     * Version segments placed between BASE_URL and a path. Only a few endpoints use V2, such as
     * URL_GRADE_v2, URL_NEW_MEMBER and DELETE_PASS. Some strings further down hard-code "v1"
     * instead of using URL_VERSION_V1, so changing this value does not move those.
     */
    public static final String URL_VERSION_V1 = "v1";
    public static final String URL_VERSION_V2 = "v2";

    //Login + Logout
    public static final String URL_LOGIN = BASE_URL + URL_VERSION_V1 + "/user/login";
    /**
     * Login, logout and account closing share the v1 user path prefix and differ only in the last
     * segment.
     */
    public static final String URL_LOGOUT = BASE_URL + URL_VERSION_V1 + "/user/logout";
    /**
     * The path ends at closeaccount with no id, so the account it acts on is not part of the
     * address.
     */
    public static final String CLOSE_ACCOUNT = BASE_URL + URL_VERSION_V1 + "/user/closeaccount";

    //APP UPDATE
    public static final String APP_UPDATE = BASE_URL + URL_VERSION_V1 + "/appupdate";
    //视频观看次数上报
    public static final String VIDEO_COUNTS = BASE_URL + URL_VERSION_V1 + "/book/course/watch";

    //Setting
    public static final String URL_SETTING_PASSWORD = BASE_URL + URL_VERSION_V1 + "/user/setting/password";
    /**
     * The perfection, rank, tags and grade endpoints are plain collection paths with no
     * placeholders or trailing slash.
     */
    public static final String URL_PERFECTION = BASE_URL + URL_VERSION_V1 + "/user/perfection";
    public static final String URL_LEVEL = BASE_URL + URL_VERSION_V1 + "/user/rank";
    public static final String URL_TEACHER_TAGS = BASE_URL + URL_VERSION_V1 + "/tags";
    public static final String URL_GRADE = BASE_URL + URL_VERSION_V1 + "/grade";
    /**
     * Same /grade path as URL_GRADE, but under the v2 segment, so the two addresses differ only in
     * the version part.
     */
    public static final String URL_GRADE_v2 = BASE_URL + URL_VERSION_V2 + "/grade";
    /**
     * 聚合地区接口
     */
    public static final String URL_PROVINCE = BASE_URL + URL_VERSION_V1 + "/province/aggregation";
    /**
     * The region and school lookups all end in /aggregation and differ only in the resource
     * segment before it.
     */
    public static final String URL_CITY = BASE_URL + URL_VERSION_V1 + "/city/aggregation";
    public static final String URL_AREA = BASE_URL + URL_VERSION_V1 + "/area/aggregation";
    public static final String URL_SCHOOL = BASE_URL + URL_VERSION_V1 + "/school/aggregation";

    /**
     * Home Module
     */
    public static final String URL_HOME = BASE_URL + URL_VERSION_V1 + "/home";
    public static final String URL_TOTAL_BOOK = BASE_URL + URL_VERSION_V1 + "/home/book_list";
    public static final String URL_READ_TOGETHER_LIST = BASE_URL + URL_VERSION_V1 + "/home/book_list/recommend";
    public static final String URL_SUBJECT_LIST = BASE_URL + URL_VERSION_V1 + "/home/activity_list";
    /**
     * Ends with a slash so an activity id can be appended directly. For example, adding "7" gives
     * root + "v1/home/activity/7".
     */
    public static final String URL_SUBJECT_DETAIL = BASE_URL + URL_VERSION_V1 + "/home/activity/";
    public static final String URL_HOME_NEW_BOOKS = BASE_URL + URL_VERSION_V1 + "/home/book/recommend";
    public static final String URL_HOME_HOT_CLASS = BASE_URL + URL_VERSION_V1 + "/home/class/ranking_read_limited";
    public static final String URL_HOME_MY_CLASS = BASE_URL + URL_VERSION_V1 + "/home/my/classes";
    /**
     * Despite its name, this path sits under /home/pioneer/class/ranking, not under /class.
     */
    public static final String URL_MY_CLASS = BASE_URL + URL_VERSION_V1 + "/home/pioneer/class/ranking";
    public static final String URL_HOME_RANKING = BASE_URL + URL_VERSION_V1 + "/home/ranking_read_limited";
    public static final String URL_CLASS_NIUREN = BASE_URL + URL_VERSION_V1 + "/home/pioneer/ranking_read_limited";
    /**
     * Shares its path with DELETE_PASS except for the version segment: this one is v1, DELETE_PASS
     * is v2.
     */
    public static final String URL_HOME_RECENTLY_PASS = BASE_URL + URL_VERSION_V1 + "/home/recently/pass";
    /**
     * Book Module
     */
    public static final String URL_BOOK_CONDITION = BASE_URL + URL_VERSION_V1 + "/book/condition";
    public static final String URL_BOOK = BASE_URL + URL_VERSION_V1 + "/book";
    /**
     * Differs from URL_BOOK only by the trailing slash, which lets a book id follow directly.
     */
    public static final String URL_BOOK_DETAIL = BASE_URL + URL_VERSION_V1 + "/book/";
    public static final String URL_ADD_BOOK = BASE_URL + URL_VERSION_V1 + "/bookshelf_student/add";
    public static final String URL_REMOVE_BOOK = BASE_URL + URL_VERSION_V1 + "/bookshelf_student/remove";
    /**
     * Adding, removing and querying books share the /bookshelf_student prefix.
     */
    public static final String URL_BOOK_SHELF = BASE_URL + URL_VERSION_V1 + "/bookshelf_student/query_books";
    /**
     * Course Module
     */
    public static final String URL_COURSE = BASE_URL + URL_VERSION_V1 + "/book/course";
    /**
     * Passes
     */
    public static final String URL_MY_PASS = BASE_URL + URL_VERSION_V1 + "/book/my/passes";
    /**
     * 故事汇列表
     */
    public static final String URL_COUESE_LIST = BASE_URL + URL_VERSION_V1 + "/book/course";
    /**
     * 悦芽记录
     */
    public static final String URL_YUEYA_RECORD_LIST = BASE_URL + URL_VERSION_V1 + "/user/point/record/range";
    /**
     * Lists the caller's own courses under /book/my. URL_MY_PASS uses the same /book/my prefix for
     * passes.
     */
    public static final String URL_MY_COURSE_LIST = BASE_URL + URL_VERSION_V1 + "/book/my/courses";
    /**
     * 书籍资料下载
     */
    public static final String URL_DOWNLOWD_KEYWORDS = BASE_URL + URL_VERSION_V1 + "/book/entry/download";
    /**
     * 老师发布的书籍
     */
    public static final String URL_RELEASE_BOOK_LIST = BASE_URL + URL_VERSION_V1 + "/book/teacher/publish";

    /**
     * 未读需求
     */
    public static final String URL_BOOK_NEED = BASE_URL + URL_VERSION_V1 + "/book/needed";

    /**
     * 热搜（热门搜索词）
     * /v1/book/hot_search
     */
    public static final String URL_HOT_WORD = BASE_URL + URL_VERSION_V1 + "/book/hot_search";

    /**
     * 悦匙
     */
    public static final String URL_KEY_PRICE = BASE_URL + URL_VERSION_V1 + "/book/key/price";

    /**
     * 验证关卡是否有效
     * /v1/book/check/through
     */
    public static final String URL_CHECK_PASS = BASE_URL + URL_VERSION_V1 + "/book/check/through";

    //（4）意见反馈
    public static final String URL_PASS_FEEDBACK =  BASE_URL + URL_VERSION_V1 + "/book/{book_id}/{pass_id}/feedback";

    /**
     * /v1/book/share/background
     * <p>
     * 分享背景图
     */
    public static final String URL_SHARE_BG =  BASE_URL + URL_VERSION_V1 + "/book/share/background";

    /**
     * Class Module
     */
    public static final String URL_CLASSES = BASE_URL + URL_VERSION_V1 + "/class";
    /**
     * URL_CLASS and URL_UPDATE_CLASS hold the identical string ending in a slash, ready for a
     * class id to be appended. URL_CLASSES is the same path without the slash.
     */
    public static final String URL_CLASS = BASE_URL + URL_VERSION_V1 + "/class/";
    public static final String URL_SEARCH_CLASS = BASE_URL + URL_VERSION_V1 + "/class/search";
    public static final String URL_PUBLIC_CLASS = BASE_URL + URL_VERSION_V1 + "/class/recommend";
    /**
     * {class_id} is left literal and is not a String.format slot, so it has to be replaced by text
     * substitution before use.
     */
    public static final String URL_JOIN_CLASS = BASE_URL + URL_VERSION_V1 + "/class/{class_id}/join";
    public static final String URL_UPDATE_CLASS = BASE_URL + URL_VERSION_V1 + "/class/";
    /**
     * /v1/class/grant/point
     * 领取能量币
     */
    public static final String URL_GRANT_POINT = BASE_URL + URL_VERSION_V1 + "/class/grant/point";
    /**
     * 教师认证
     */
    public static final String URL_TEACHER_AUTH = BASE_URL + URL_VERSION_V1 + "/user/authentication";
    /**
     * /v1/class/transfer/info
     * 「转让班级」获取「会员转让期限」及「可转让免费班级数量」等信息
     */
    public static final String URL_TEACHER_TRANSFER_INFO = BASE_URL + URL_VERSION_V1 + "/class/transfer/info";


    /**
     * 「班级管理」-「转让班级」-「教师转让班级接口」
     * /v1/class/trans
     */
    public static final String URL_TRANSFER_CLASS_LIST = BASE_URL + URL_VERSION_V1 + "/class/trans";

    /**
     * /v1/class/announce/templates
     * 班级公告模板
     */
    public static final String URL_ANNOUNCE_TEMPLATES = BASE_URL + URL_VERSION_V1 + "/class/announce/templates";

    /**
     * 发布/待定/历史
     * /v1/class/%班级ID/jobs
     */
    public static final String URL_JOB_LIST = BASE_URL + "v1/class/%1$s/jobs";

    /**
     * 任务详情
     * （1）基本数据
     * /v1/class/job/{jobId}/student/{studentId}/statistics
     */
    public static final String URL_STUDENT_TASK_DETAIL = BASE_URL + "v1/class/job/{jobId}/student/{studentId}/statistics";


    /**
     * /v1/book/comment/%1$s/replies
     * 单个点赞数与回复请求
     */
    public static final String URL_BOOK_COMMENT_REPLIES = BASE_URL + URL_VERSION_V1 + "/book/comment/%1$s/replies";


    /**
     * User information
     */
    public static final String URL_MODIFY_USER_INFO = BASE_URL + URL_VERSION_V1 + "/user";
    /**
     * Targets the avatar resource beneath the same /user path that URL_MODIFY_USER_INFO uses.
     */
    public static final String URL_USER_AVATAR = BASE_URL + URL_VERSION_V1 + "/user/avatar";

    //    （1）奖励
    public static final String URL_TEACHER_POINTS = BASE_URL + URL_VERSION_V1 + "/user/point";
    //    （2）会员
    public static final String URL_MEMBER = BASE_URL + URL_VERSION_V1 + "/user/member";
    /**
     * The v2 counterpart of URL_MEMBER's path; the two differ only in the version segment.
     */
    public static final String URL_NEW_MEMBER = BASE_URL + URL_VERSION_V2 + "/user/member";
    //    （4）激活
    public static final String URL_MEMBER_ACTIVATE = BASE_URL + URL_VERSION_V1 + "/user/member/activate";

    //    （6）悦芽兑换
    public static final String URL_EXCHANGE_POINT = BASE_URL + URL_VERSION_V1 + "/user/book/exchange";

    //  订单
    /**
     * /v1/order
     */
    public static final String URL_ORDER = BASE_URL + URL_VERSION_V1 + "/order";

    //  分享素材
    public static final String URL_SHARE = BASE_URL + URL_VERSION_V1 + "/user/share";


    //    绑定手机号
    public static final String URL_CHANGE_PHONE = BASE_URL + URL_VERSION_V1 + "/user/setting/mobile";
    /**
     * Message
     */
//    官方
    public static final String URL_OFFICAL_LIST = BASE_URL + URL_VERSION_V1 + "/msg/officials/lists";
    //    个人
//    （1）列表
    public static final String URL_PERSONAL_LIST = BASE_URL + URL_VERSION_V1 + "/msg/personage/lists";
    //    （2）标记已读
    public static final String URL_PERSONAL_READ_LIST = BASE_URL + URL_VERSION_V1 + "/msg/personal/mark_read";
    //    （3）详情
    public static final String URL_PERSONAL_MESSAGE_DEATIL = BASE_URL + URL_VERSION_V1 + "/msg/personal/%1$s/service_message";
    //    （4）未读数
    public static final String URL_PERSONAL_UNREAD = BASE_URL + URL_VERSION_V1 + "/msg/personal/unread";
    //    （5）概览
    public static final String URL_PERSONAL_SUMMARY = BASE_URL + URL_VERSION_V1 + "/msg/personal/summary";

    /**
     * 配置信息
     * /v1/config
     */
    public static final String URL_CONFIG = BASE_URL + URL_VERSION_V1 + "/config";

    /**
     * WEB URL
     */
    //（1）新手指导
    public static final String WEB_URL_GUIDE = WEB_BASE_URL + "noviceGuideStudent";
    //    班级帮助
    public static final String WEB_URL_CLASS = WEB_BASE_URL + "aboutStudentClass";
    //会员帮助
    public static final String WEB_URL_MEMBER = WEB_BASE_URL + "aboutStudentMember";
    //（4）关卡帮助
    public static final String WEB_URL_PASS = WEB_BASE_URL + "aboutStudentPass";
    //故事汇帮助
    public static final String WEB_URL_COURSE = WEB_BASE_URL + "aboutStudentCourse";
    //    书籍帮助
    public static final String WEB_URL_BOOK = WEB_BASE_URL + "aboutStudentBook";
    //认证费用
    public static final String WEB_URL_AUTH = WEB_BASE_URL + "aboutAuth";
    //    意见反馈
    public static final String WEB_URL_FEEDBACK = WEB_BASE_URL + "feedback?type=student";
    //    意见反馈上传
    public static final String URL_FEEDBACK = BASE_URL + URL_VERSION_V1 + "/feedback";
    //文件上传
    public static final String URL_UPDATE = BASE_URL + "v1/%1$s/upload";
//    隐私协议
    public static final String WEB_URL_PRIVATY_AGREEMENT = "https://m.readerapp.example/private.html";
    //      关于悦伴
    public static final String WEB_URL_ABOUT_YUEBAN = WEB_BASE_URL + "aboutYueban";
    //    其他问题
    public static final String WEB_URL_OTHER = WEB_BASE_URL + "aboutStudentOther";
    /**
     * An absolute address not built from WEB_BASE_URL, so switching the web root leaves it
     * unchanged. WEB_URL_PRIVATY_AGREEMENT is built the same way.
     */
    public static final String WEB_URL_REGISTER = "https://m.readerapp.example/yonghuxieyi.html";
    /**
     * Both invite links end with ?token=, placed after the "#/" of WEB_BASE_URL, so the query lies
     * inside the hash fragment. The token value is appended directly.
     */
    public static final String WEB_URL_INVISITE_STUDENT_RECORD = WEB_BASE_URL + "inviteStudentRecord?token=";
    public static final String WEB_URL_INVISITE_STUDENT = WEB_BASE_URL + "inviteStudent?token=";

    //shop
    public static final String SHOP_URL = "https://shop.readerapp.example/";
    //删除最近关卡
    final static public String DELETE_PASS = BASE_URL + URL_VERSION_V2+ "/home/recently/pass";

    //    wechat
    public static final String WX_PAY_SUCCESS = "wx_pay_success";
    /**
     * Plain identifier strings, not addresses. Each value is distinct, so they can be told apart
     * when used as keys or action names.
     */
    public static final String WX_PAY_FAILED = "wx_pay_failed";
    public static final String WX_PAY_CANCEL = "wx_pay_cancel";
    public static final String WX_PAY_COURSE = "wx_pay_course";
    public static final String WX_PAY_GOODS = "wx_pay_goods";
    public static final String WX_PAY_PASS = "wx_pay_pass";
    /**
     * Follows the same wx_pay_ naming as the other six strings in this group.
     */
    public static final String WX_PAY_CALLBACK = "wx_pay_callback";


    //* /v1/book/comments
    //* 评论列表
    public static final String URL_COMMENT_CLASS_OR_BOOK = BASE_URL + URL_VERSION_V1 + "/book/comments";

    //    评论当前班级
    public static final String URL_COMMENT_CLASS_OR_BOOK_current = BASE_URL + URL_VERSION_V1 + "/book/comments/current";

    //    评论我的班级
    public static final String URL_COMMENT_CLASS_OR_BOOK_myclass = BASE_URL + URL_VERSION_V1 + "/book/comments/myclass";
    //（7）回复评论
    public static final String URL_BOOK_COMMENT_REPLY = BASE_URL + "v1/book/comment/%1$s/reply";
    /**
     * Hard-codes "v1" instead of using URL_VERSION_V1 and takes one value through %1$s. For
     * example, String.format(URL_BOOK_COMMENT_REPLY_DEL, "42") gives root +
     * "v1/book/42/delComment".
     */
    public static final String URL_BOOK_COMMENT_REPLY_DEL = BASE_URL + "v1/book/%1$s/delComment";


    /**
     * From here on, the paths begin with "/v1" and include no BASE_URL, so they are relative and
     * become full addresses only when joined to a root elsewhere. Their {…} segments are
     * placeholders to be replaced by name.
     */
    public static final String URL_PRAISE = "/v1/book/{comment_id}/praise";

    /**
     * {pass_id} is the only placeholder; the path ends in questions/errors.
     */
    public static final String URL_ERROE = "/v1/book/{pass_id}/questions/errors";

    /**
     * Same {pass_id} path as URL_ERROE, but without the /errors suffix.
     */
    public static final String URL_QUESTIONS = "/v1/book/{pass_id}/questions";

    /**
     * Needs two placeholders, {book_id} and {pass_id}, in that order in the path.
     */
    public static final String URL_PASS_DEDUCTION = "/v1/book/{book_id}/{pass_id}/deduction";

    /**
     * Holds the same string as URL_BOOK_COMMENT, so the two names produce the same address.
     */
    public static final String URL_WRITE_COMMENT = "/v1/book/{book_id}/comment";

    /**
     * Adds /qualification to the comment path of the same {book_id}.
     */
    public static final String URL_CHECK_COMMENT = "/v1/book/{book_id}/comment/qualification";

    /**
     * Substituting {book_id} gives the pass path for that book.
     */
    public static final String URL_BOOK_PASS = "/v1/book/{book_id}/pass";

    public static final String URL_BOOK_COMMENT = "/v1/book/{book_id}/comment";


    /**
     * URL_CLASS_STUDENTS and URL_CLASS_DELETE_STUDENTS are the same string. Any difference between
     * them has to come from how the request is sent, not from the address.
     */
    public static final String URL_CLASS_STUDENTS = "/v1/class/{classId}/students";
    public static final String URL_CLASS_DELETE_STUDENTS = "/v1/class/{classId}/students";
    /**
     * Like the rest of this group, it uses the {classId} spelling, unlike the {class_id} in
     * URL_JOIN_CLASS; replacing by name has to match each spelling exactly.
     */
    public static final String URL_CLASS_DISSOLVE = "/v1/class/{classId}/dissolve";
    public static final String URL_TRANSFER_CLASS = "/v1/class/{classId}/trans";
    /**
     * The /before/students segment sits under the same {classId} prefix as the other class paths.
     */
    public static final String URL_APPLY_STUDENTS = "/v1/class/{classId}/before/students";
    public static final String URL_APPROVE_STUDENT = "/v1/class/{classId}/approve";
    /**
     * The path ends in the singular /job, while URL_JOB_LIST uses the plural /jobs.
     */
    public static final String URL_RELEASE_TAST = "/v1/class/{classId}/job";


    /**
     * （3）最新公告接口:
     * （1）/v1/popupsReadTogether
     * （2）/v1/commonpopup
     */
    public static final String URL_POPUPSREADTOGETHER = BASE_URL + URL_VERSION_V1 + "/popupsReadTogether";
    /**
     * Built the same way as URL_POPUPSREADTOGETHER, from BASE_URL and the v1 segment.
     */
    public static final String URL_COMMONPOPUP = BASE_URL + URL_VERSION_V1 + "/commonpopup";
    /**
     * 课程引导书接口
     * /v1/tutorialDemo
     */
    public static final String URL_USE_BOOK = BASE_URL + URL_VERSION_V1 + "/tutorialDemo";
    /**
     * /v1/tutorialDemo/overview
     */
    public static final String URL_USE_BOOK_STATUS = BASE_URL + URL_VERSION_V1 + "/tutorialDemo/overview";
    /**
     * 更新阅读状态
     * /v1/tutorialDemo/%1$s/read
     */
    public static final String URL_UPDATE_BOOK_STATUS = BASE_URL + URL_VERSION_V1 + "/tutorialDemo/%1$s/read";
    /**
     * /v1/ranking_read_together/ranking_read_together_class
     * 班级排行榜
     */
    public static final String URL_RANKING_READ_TOGETHER_CLASS = BASE_URL + URL_VERSION_V1 + "/ranking_read_together/ranking_read_together_class";

    /**
     * /v1/ranking_read_together/ranking_read_together_class/my
     * 班级排行榜自己
     */
    public static final String URL_RANKING_READ_TOGETHER_CLASS_MY = BASE_URL + URL_VERSION_V1 + "/ranking_read_together/ranking_read_together_class/my";

    /**
     * /v1/ranking_read_together/ranking_read_together_student
     * 学生排行榜（一起读排行榜）
     */
    public static final String URL_RANKING_READ_TOGETHER_STUDENT = BASE_URL + URL_VERSION_V1 + "/ranking_read_together/ranking_read_together_student";

    /**
     * /v1/ranking_read_together/ranking_read_together_student/my
     * 学生排行榜自己（一起读排行榜）
     */
    public static final String URL_RANKING_READ_TOGETHER_STUDENT_MY = BASE_URL + URL_VERSION_V1 + "/ranking_read_together/ranking_read_together_student/my";

    /**
     * /v1/ranking_read_together/ranks_read_together
     * 获取一起读排行榜开启状态
     */
    public static final String URL_RANKS_READ_TOGETHER = BASE_URL + URL_VERSION_V1 + "/ranking_read_together/ranks_read_together";

    /**
     * /v1/ranking_read_together/ranks_read_together/query
     * 查询一起读排名积分接口
     */
    public static final String URL_RANKS_READ_TOGETHER_QUERY = BASE_URL + URL_VERSION_V1 + "/ranking_read_together/ranks_read_together/query";

    /**
     * /v1/ranking_read_together/ranks_read_together_student
     * 班级榜单免费获取状态
     */
    public static final String URL_GET_RANKING_STATUS = BASE_URL + URL_VERSION_V1 + "/ranking_read_together/ranks_read_together_student";

    /**
     * /v1/home/query_ranking_read_limited
     * 是否显示班级榜单
     */
    public static final String URL_QUERY_RANKING_READ_LIMITED = BASE_URL + URL_VERSION_V1 + "/home/query_ranking_read_limited";

    /**
     * /v1/home/unlock_ranking_read_limited
     * 获取教师一起读状态
     */
    public static final String URL_UNLOCK_RANKING_READ_LIMITED = BASE_URL + URL_VERSION_V1 + "/home/unlock_ranking_read_limited";

    /**
     * 查询自己班级在一起读排行中的数据
     * /v1/ranking_read_together/ranks_read_together_student
     */
    public static final String URL_QUERY_RANKS = BASE_URL + URL_VERSION_V1 + "/ranking_read_together/ranks_read_together_student";

    /**
     * 直播课程列表
     * /v1/book/lives
     */
    public static final String URL_BOOK_LIVE_LIST = BASE_URL + URL_VERSION_V1 + "/book/lives";

    /**
     * 报名直播课程
     * /v1/book/live/%book_id%/signup
     */

    public static final String URL_BOOK_LIVE_SIGNUP = BASE_URL + URL_VERSION_V1 + "/book/live/%1$s/signup";


    /**
     * 签到日历
     * /v1/user/attendance_book
     */
    public static final String URL_MY_SIGNIN = BASE_URL + URL_VERSION_V1 + "/user/attendance_book";
    /**
     * /v1/user/attendance_book/check
     * 签到
     */
    public static final String URL_SIGNIN = BASE_URL + URL_VERSION_V1 + "/user/attendance_book/check";
    /**
     * 签到分组
     * /v1/user/attendance_overview
     */
    public static final String URL_SIGNIN_GROUP = BASE_URL + URL_VERSION_V1 + "/user/attendance_overview";
    /**
     * 签到日
     * /v1/user/attendance_book
     */
    public static final String URL_SIGNIN_DAY = BASE_URL + URL_VERSION_V1 + "/user/attendance_book";
    /**
     * 签到概览
     * /v1/user/attendance_book/overview
     */
    public static final String URL_SIGNIN_OVERVIEW = BASE_URL + URL_VERSION_V1 + "/user/attendance_book/overview";

    /**
     * 换班入口显示状态接口
     * /v1/home/grade/update_required
     */
    public static final String URL_CHANGE_CLASS_STATUS = BASE_URL + URL_VERSION_V1 + "/home/grade/update_required";

    /**
     * /v1/home/grade/update
     * 换班
     */
    public static final String URL_CHANGE_CLASS = BASE_URL + URL_VERSION_V1 + "/home/grade/update";


    /**
     * Mode codes 1 and 2. The same two values are reused by CUSTOM_SEARCH and REALEASE_SEARCH, and
     * 1 again by SETTING_PASSWORD, so a receiver must already know which group a code belongs to.
     */
    public static final int CREATE_CLASS = 1;
    public static final int UPDATE_CLASS = 2;

    /**
     * Reuses the values 1 and 2 from the class mode codes above.
     */
    public static final int CUSTOM_SEARCH = 1;
    public static final int REALEASE_SEARCH = 2;

    /**
     * Written in hex and equal to 102 in decimal, so it does not collide with the 0, 1 and 2 codes
     * in this class.
     */
    public static final int CREATE_PUSH = 0x00000066;

    /**
     * Shares the value 1 with CREATE_CLASS and CUSTOM_SEARCH.
     */
    public static final int SETTING_PASSWORD = 1;

    /**
     * These five flags are the only non-final members here. They start false, live in static state
     * shared by all code in the process, and are lost when the process ends.
     */
    public static boolean isShowHome;
    public static boolean isShowBooks;
    public static boolean isShowCourse;
    public static boolean isShowClass;
    /**
     * Starts false like the other four flags until some code sets it.
     */
    public static boolean isShowI;
}
