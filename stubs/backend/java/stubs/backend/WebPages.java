/* Stand-in for the app's backend (test sources only, never packaged with the app): the web pages
   (AppConfig.WEB_BASE_URL and its routes) as plain HTML. */
package stubs.backend;

/**
 * The one page app at {@code h5/}: a section per route (AppConfig's USER_AGREEMENT, PRIVACY_URL,
 * ABOUT_US_URL use {@code #/user-agreement}, {@code #/privacy}, {@code #/about-us}); the route
 * in the URL's fragment picks the section shown.
 */
final class WebPages {

    static final String HTML = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>起重机车主司机</title>"
            + "<style>section{display:none}section:target,section.on{display:block}</style></head><body>\n"
            + "<section id=\"/user-agreement\"><h1>用户协议</h1><p>使用本应用即表示您同意本协议。</p></section>\n"
            + "<section id=\"/privacy\"><h1>隐私政策</h1><p>我们只为提供服务收集必要的信息。</p></section>\n"
            + "<section id=\"/about-us\"><h1>关于我们</h1><p>为起重机车主和司机提供派单、工资与钱包服务。</p></section>\n"
            + "<section id=\"/\"><h1>页面</h1></section>\n"
            + "<script>function show(){var h=location.hash.replace(/^#/,'')||'/';"
            + "var all=document.getElementsByTagName('section'),f=false;"
            + "for(var i=0;i<all.length;i++){var on=all[i].id===h;all[i].className=on?'on':'';f=f||on;}"
            + "if(!f){document.getElementById('/').className='on';}}"
            + "window.onhashchange=show;show();</script>\n</body></html>\n";

    private WebPages() {
    }
}
