/*
 * Builds a full HTML string for rich text: the theme's CSS and JavaScript from the global
 * configuration come first, then a page styled with the caller's colours. Every theme value is a
 * getter, so the configuration is read again on each call.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.themeoptions.ThemeOptions
import co.belvirex.utilities.extensions.kotlin.orFalse

object HtmlHelper {

    private val themeOptions: ThemeOptions?
        get() = BelvirexConfiguration.settings?.themeOptions

    private val rawCssCode: String
        get() = themeOptions?.css.orEmpty()

    private val rawJsCode: String
        get() = themeOptions?.javascript.orEmpty()

    private val mediaHeightCss: String
        get() = when (themeOptions?.hasVerticalMediaInDescription.orFalse()) {
            true -> ""
            false -> "height:auto !important;"
        }

    /**
     * The theme's raw CSS goes last in this block, so it wins over these defaults where the
     * selectors have equal specificity.
     */
    private val cssCode
        get() = """
                <style>
                  @font-face {
                    font-family: 'custom-font';
                    src: url('file:///android_res/font/custom_font_regular.ttf')
                  }

                  body {
                    font-family: 'custom-font';
                    font-size: 14px;
                  }

                  ul, ol {
                    padding-left: 17px
                  }

                  img,
                  iframe,
                  video {
                    max-width: 100%;
                    $mediaHeightCss
                  }

                  p,
                  h1,
                  h2,
                  h3,
                  h4,
                  h5 {
                    font-weight: 200 !important;
                    text-align: left !important
                  }

                  a,
                  a * {
                    text-decoration: none;
                    border: none;
                  }

                  $rawCssCode
                </style>
        """

    private val jsCode
        get() = "<script>$rawJsCode</script>"

    fun formatCustomHtml(
        htmlCode: String,
        backgroundColor: String,
        textColor: String
    ): String {
        val formattedHtml = """
        <head>
          <meta name='viewport' content='width=device-width, initial-scale=1'>
        </head>

        <style>
          body {
            background-color: $backgroundColor;
            color: $textColor;
          }

          a {
            color: $textColor;
            text-decoration: underline;
          }
        </style>

        <body>
          <div>${enforceHttps(htmlCode)}</div>
        </body>
        """

        // The caller's style block comes after the theme CSS, so its underlined rule for plain a
        // elements overrides the earlier text-decoration: none.
        return cssCode + jsCode + formattedHtml
    }

    fun enforceHttps(htmlCode: String): String {
        return htmlCode.replace("http://", "https://")
    }
}
