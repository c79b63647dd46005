/*
 * Wraps content in a full HTML page that pulls styles and scripts from the app assets and fills
 * the detail div from an inline script.
 */
package com.valtetor.toys52.common.utils

/**
 * 将内容包装成可在 WebView 中显示的 HTML 页面
 */
object HtmlUtils {
    fun getHtmlData(content: String): String {
        // Each bracketed token, such as [abc], becomes an icon whose background is the asset
        // drawable/abc.png.
        return "<html>\n" + "<head>\n<meta charset=\"UTF-8\">" + "<link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>\n" + "<link rel=\"stylesheet\" href=\"file:///android_asset/mobile.css\"/>\n" + "<link rel=\"stylesheet\" href=\"file:///android_asset/bootstrap.min.css\"/>\n" + "<script src=\"file:///android_asset/jquery.min.js\"></script>" + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" + "<meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, user-scalable=no, width=device-width\">" + "<style type=\"text/css\">\n" + ".detail iframe{width: 100%;}" + "</style>\n</head>\n" + "<body>\n" + "<div class=\"detail\" id=\"detail\">\n" + "</div>\n" + "<script>$('#detail').html('" + escapeJs(content) + "'.replace(/\\[([^\\]]+)\\]/g, '<i class=icon-emoji style=\"background-image:url(file:///android_asset/drawable/$1.png)\"></i>'))</script>" + "<script src=\"file:///android_asset/base.js\"></script>" + "</body>\n" + "</html>"
    }

    /**
     * Backslashes are escaped first so later escapes are not doubled, and "<" becomes \x3C so the
     * content cannot close the script tag.
     */
    private fun escapeJs(s: String): String =
        s.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n")
            .replace("<", "\\x3C").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
}
