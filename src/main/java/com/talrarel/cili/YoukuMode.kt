/*
 * Scrapes a video listing site with Jsoup and OkHttp and fills small mutable holder classes with
 * the results: home-page sections, category links, paged and searched listings, a title's detail
 * fields, its episode lists from a playdata script, and play addresses resolved from a vid. The
 * player resolvers either read `urlplay`/`playvid` from one page or follow a pid into a second
 * page and cut the address out with a regex. Every OkHttp call goes through the shared `ok` client
 * and every request blocks, so callers on Android must stay off the main thread. Each method
 * catches its own exceptions and prints them; list methods then return whatever was collected,
 * while the others reach `null!!`, which throws a NullPointerException to the caller.
 */
package com.talrarel.cili

import android.util.Log
import com.telvino.cili.ProgressListener
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import org.json.JSONArray
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

object YoukuMode
{
    // One client shared by every OkHttp call here and handed out by instance(), so all requests
    // reuse its connection pool.
    private val ok = OkHttpClient()
    // One home-page section: its movie cards, a Tag cut from the section heading link, and a Title
    // passed in by the caller.
    class ClassItem
    {
        var datas:List<MovieItem>? = null
        var Tag:String? = null
        var Title:String? = null
      }
    class Info
    {
        var name:String? = null
        var bitmap:String? = null
        var type:String? = null
        var update:String? = null
        var zhuyan:String? = null
        var diqu:String? = null
    }

    class ClassInfo
    {
        var name:String? = null
        var url:String? = null
    }
    // One play source from the playdata JSON: tag is the group's first element, and datas gets one
    // PlayInfo per episode string.
    class PlayItem
    {
        var tag:String? = null
        var datas:ArrayList<PlayInfo> = ArrayList()
    }
    // Built by splitting an episode string on "$": name is part 0, url part 1, tag part 2.
    class PlayInfo
    {
        var name:String? = null
        var url:String? = null
        var tag:String? = null
    }
    class MovieItem
    {
        var img:String? = null
        var name:String? = null
        var href:String? = null
    }

    //获取首页各分类列表
    fun GetIndex(i:Int):List<ClassItem>
    {

        // Fetches the home page once and cuts each section out of that one Document; an exception
        // from any section skips the remaining adds, and the sections already added are returned.
        var d: Document
        var list = ArrayList<ClassItem>()
        try {
            val a = Jsoup.connect("http://www.97dyy.com/")
             d = a.get()
            // Order matters, because getClass removes the element it read from this shared
            // Document.
            list.add(d.getClass("movie","电影"))
            list.add(d.getClass("drama","电视剧"))
            list.add(d.getClass("show","综艺娱乐"))
            list.add(d.getClass("show","动漫动画"))
        }
        catch (e:IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return list
    }
    fun GetClass(type:String):List<ClassInfo>
    {
        var list = ArrayList<ClassInfo>()
        try {
            // The type is placed between the site root and a trailing slash, so "movie" requests
            // the path /movie/.
            val a = Jsoup.connect("http://www.97dyy.com/"+type+"/")
            var d = a.get()
            var body = d.getElementsByClass("hd_sn")
            // Each hd_sn element yields one entry from its first anchor; an element with no anchor
            // throws, and the list keeps only the entries before it.
            for (c in body)
            {
                var info = ClassInfo()
                info.name = c.getElementsByTag("a").get(0).text()
                info.url = c.getElementsByTag("a").get(0).attr("href")
                list.add(info)
            }
        }
        catch (e:IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return list
    }
    // Extension on the parsed page: reads the lisi cards inside the first colL of the element with
    // id name, removes that element from the tree, and builds a ClassItem; a missing id, colL or
    // tith throws to the caller.
    fun Element.getClass(name:String,title:String):ClassItem
    {
        var body = this.getElementById(name).getElementsByClass("colL").get(0)
        var bodyList = body.getElementsByClass("lisi")
        var arr = ArrayList<MovieItem>()
        for (b in bodyList)
        {
            var item = MovieItem()
            // The anchor text is run through URLDecoder as GB2312; text with no "%" comes back
            // unchanged except that each "+" becomes a space.
            item.name = URLDecoder.decode(b.getElementsByClass("p_bt").get(0).getElementsByTag("a").text(),"gb2312")
            item.img = b.getElementsByTag("img").attr("src")
            item.href = b.getElementsByTag("a").attr("href")
            arr.add(item)
            Log.v("body",URLDecoder.decode(b.getElementsByClass("p_bt").get(0).getElementsByTag("a").text(),"gb2312"))
            Log.v("body",b.getElementsByTag("img").attr("src"))
        }
        // This mutates the caller's Document, so a later lookup of the same id no longer finds it.
        this.getElementById(name).remove()
        var classItem = ClassItem()
        classItem.datas = arr
        // Every "/" is stripped from the heading link, so "/movie/" becomes "movie".
        classItem.Tag = body.getElementsByClass("tith").get(0).getElementsByTag("a").get(0).attr("href").replace("/","")
        classItem.Title = title
        return classItem
    }
    fun getVideoInfo(name:String):Info
    {
        var d:Document
        try {
            val a = Jsoup.connect("http://www.97dyy.com/"+name)
            d = a.get()
            var info = Info()
            info.name = d.getElementById("film_name").text()
            info.bitmap = d.getElementsByClass("poster-cover").attr("src")
            // The fields are read positionally: take the first .item, remove it, read the new
            // first. So type, update and zhuyan come from the first, second and third items in
            // document order.
            info.type = d.getElementById("left_info").getElementsByClass("item").get(0).text()
            d.getElementById("left_info").getElementsByClass("item").get(0).remove()
            info.update = d.getElementById("left_info").getElementsByClass("item").get(0).text()
            d.getElementById("left_info").getElementsByClass("item").get(0).remove()
            info.zhuyan = d.getElementById("left_info").getElementsByClass("item").get(0).text()
            // diqu is the joined text of the .item-line matches among the .item elements still
            // left after the two removals.
            info.diqu = d.getElementById("left_info").select(".item").select(".item-line").text()
            return info
        }
        catch (e:IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        // Reached only after a caught exception, and throws a NullPointerException instead of
        // returning.
        return null!!
    }
    fun getVideoPlayUrl(vid:String):String
    {
        try {
            // The vid gets the "_mmsid" suffix, and the request carries fixed Referer, Cookie and
            // language headers.
            val c = ok.newCall(Request.Builder().url("http://203.0.113.10/3/player/?vid=${vid}_mmsid").addHeader("Referer","http://www.97dyy.com/player/playdy/qiyi.html").addHeader("Upgrade-Insecure-Requests","1").addHeader("Cookie","a4564_pages=70; a4564_times=8").addHeader("Accept-Language","zh-CN,zh;q=0.8").get().build())
            val j = c.execute().body().string()
            // PlayUrl gives [urlplay, playvid]. With urlplay 'a.php?x=1' and playvid 'v=2', the
            // result is the host root plus "a.php?x=1&v=2". If either value is missing, url[1]
            // throws.
            val url = j.PlayUrl()
            return "http://203.0.113.10/"+url[0]+"&"+url[1]
        }
        catch (e: IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return null!!
    }

    fun getVideoPlayUrl5(vid:String):String
    {
        try {
            // Same flow as getVideoPlayUrl, but against another host and with the "_kanpp" suffix.
            val c = ok.newCall(Request.Builder().url("http://yun.97dyy.com/2/player/?vid=${vid}_kanpp").addHeader("Referer","http://www.97dyy.com/player/playdy/qiyi.html").addHeader("Upgrade-Insecure-Requests","1").addHeader("Cookie","a4564_pages=70; a4564_times=8").addHeader("Accept-Language","zh-CN,zh;q=0.8").get().build())
            val j = c.execute().body().string()
            val url = j.PlayUrl()
            return "http://yun.97dyy.com/"+url[0]+"&"+url[1]
        }
        catch (e: IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return null!!
    }

    fun getVideoPlayUrl2(vid:String):String
    {
        try {
            // Two-step resolve: this player page holds a pid='...' assignment, and that pid is
            // then sent as ckid to the same host.
            val c = ok.newCall(Request.Builder().url("http://yun3.97dyy.com/player/?pid=${vid}.letv").addHeader("Referer","http://www.97dyy.com/player/playdy/qiyi.html").addHeader("Upgrade-Insecure-Requests","1").addHeader("Cookie","a4564_pages=70; a4564_times=8").addHeader("Accept-Language","zh-CN,zh;q=0.8").get().build())
            val j = c.execute().body().string()

            //先从播放页取出 pid，再请求真实地址页
            var p = Pattern.compile("pid='(.*?)';")
            var m = p.matcher(j)
            var url:String? = null

            // If no pid is found, url is still null when the second request is built, and that
            // exception goes to the catch below.
            if (m.find())
            {
                var vid = m.group(1)
                url = "http://yun3.97dyy.com/?ckid=$vid"
            }
            val c1 = ok.newCall(Request.Builder().url(url).addHeader("Referer","http://www.97dyy.com/player/playdy/qiyi.html").addHeader("Upgrade-Insecure-Requests","1").addHeader("Cookie","a4564_pages=70; a4564_times=8").addHeader("Accept-Language","zh-CN,zh;q=0.8").get().build())
            val j1 = c1.execute().body().string()
            // Lazily captures the text between "{a->" and the first "}" after it, so "{a->abc}"
            // gives "abc".
            p = Pattern.compile("\\{a\\-\\>(.*?)\\}")
            m = p.matcher(j1)
            // Without a match, control falls through to null!! below.
            if (m.find())
            {
                return m.group(1)
            }
        }
        catch (e: IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return null!!
    }

    fun getVideoPlayUrl3(vid:String):String
    {
        try {
            val c = ok.newCall(Request.Builder().url("http://appserver.example/youku.php?vid=${vid}").addHeader("Referer","http://www.97dyy.com/player/playdy/qiyi.html").addHeader("Upgrade-Insecure-Requests","1").addHeader("Cookie","a4564_pages=70; a4564_times=8").addHeader("Accept-Language","zh-CN,zh;q=0.8").get().build())
            val j = c.execute().body().string()

            // The app server's body is returned as the play address exactly as received, with no
            // parsing.
            return j
        }
        catch (e: IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return null!!
    }

    fun getVideoPlayUrl4(vid:String):String
    {
        try {
            // Same pid-then-ckid flow as getVideoPlayUrl2 on another host, but the address comes
            // from an XML reply.
            val c = ok.newCall(Request.Builder().url("http://yun.97dyy.com/player/?pid=${vid}.acfun").addHeader("Referer","http://www.97dyy.com/player/playdy/qiyi.html").addHeader("Upgrade-Insecure-Requests","1").addHeader("Cookie","a4564_pages=70; a4564_times=8").addHeader("Accept-Language","zh-CN,zh;q=0.8").get().build())
            val j = c.execute().body().string()

            var p = Pattern.compile("pid='(.*?)';")
            var m = p.matcher(j)
            var url:String? = null

            if (m.find())
            {
                var vid = m.group(1)
                url = "http://yun.97dyy.com/?ckid=$vid"
            }
            val c1 = ok.newCall(Request.Builder().url(url).addHeader("Referer","http://www.97dyy.com/player/playdy/qiyi.html").addHeader("Upgrade-Insecure-Requests","1").addHeader("Cookie","a4564_pages=70; a4564_times=8").addHeader("Accept-Language","zh-CN,zh;q=0.8").get().build())
            val j1 = c1.execute().body().string()
            p = Pattern.compile("<file><\\!\\[CDATA\\[(.*?)]]>")


            m = p.matcher(j1)
            if (m.find())
            {
                return m.group(1)
            }
        }
        catch (e: IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return null!!
    }
    fun getVideoPlayUrl6(vid:String):String
    {
        try {
            // Identical to getVideoPlayUrl4 except for the host and the pid suffix.
            val c = ok.newCall(Request.Builder().url("http://baidu.97dyy.com/player/?pid=${vid}.bilibili").addHeader("Referer","http://www.97dyy.com/player/playdy/qiyi.html").addHeader("Upgrade-Insecure-Requests","1").addHeader("Cookie","a4564_pages=70; a4564_times=8").addHeader("Accept-Language","zh-CN,zh;q=0.8").get().build())
            val j = c.execute().body().string()

            var p = Pattern.compile("pid='(.*?)';")
            var m = p.matcher(j)
            var url:String? = null

            if (m.find())
            {
                var vid = m.group(1)
                url = "http://baidu.97dyy.com/?ckid=$vid"
            }
            val c1 = ok.newCall(Request.Builder().url(url).addHeader("Referer","http://www.97dyy.com/player/playdy/qiyi.html").addHeader("Upgrade-Insecure-Requests","1").addHeader("Cookie","a4564_pages=70; a4564_times=8").addHeader("Accept-Language","zh-CN,zh;q=0.8").get().build())
            val j1 = c1.execute().body().string()
            p = Pattern.compile("<file><\\!\\[CDATA\\[(.*?)]]>")


            m = p.matcher(j1)
            if (m.find())
            {
                return m.group(1)
            }
        }
        catch (e: IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return null!!
    }
    //从播放数据脚本中取出 VideoListJson，并把单引号换成双引号
    fun String.getJson():String?
    {
        // Lazily takes everything from "VideoListJson=" up to the first ",urlinfo". Every single
        // quote becomes a double quote so JSONArray can parse it, so [['a',['x$y$z']]] becomes
        // [["a",["x$y$z"]]]; an apostrophe inside a title is swapped too.
        val a = Pattern.compile("VideoListJson=([\\s\\S]*?),urlinfo")
        val b = a.matcher(this)
        if (b.find())
            return b.group(1).replace("'","\"")
        return null
    }
    fun String.getPid():ArrayList<String>?
    {
        // Finds the first "/playdata/A/B.js" path and returns [A, B]. "/playdata/12/345.js" gives
        // ["12", "345"]; the unescaped dot matches any character.
        val a1 = Pattern.compile("/playdata/(.*?)/(.*?).js")
        val b = a1.matcher(this)
        if (b.find())
            return arrayListOf(b.group(1),b.group(2))
        return null

    }

    // Returns 0 to 2 entries in pattern order; if only playvid matches, it lands at index 0, so
    // callers that read [0] and [1] expect both.
    fun String.PlayUrl():ArrayList<String>
    {
        var urls = ArrayList<String>()
        var p = Pattern.compile("urlplay = '(.*?)'")
        var m = p.matcher(this)

        if (m.find())
            urls.add(m.group(1))
        p = Pattern.compile("playvid = '(.*?)'")
         m = p.matcher(this)
        if (m.find())
            urls.add(m.group(1))
        return urls
    }
    fun getContent(url:String):ArrayList<PlayItem>
    {
        var d:Document
        try {
            // The url argument is a relative title path, and "player-0-0.html" is appended to open
            // its player page.
            val c = Jsoup.connect("http://www.96dyy.com/$url"+"player-0-0.html")
            d = c.get()
            d.charset(Charsets.UTF_8)

            var a  = ArrayList<PlayItem>()

            // The playdata script path is read from the player page HTML; if it is absent, pid!!
            // throws.
            var pid = (d.body().html().getPid())
            var r = Request.Builder().url("http://www.97dyy.com/playdata/${pid!![0]}/${pid!![1]}.js?4867.671").get().build()
            var istream = ok.newCall(r).execute().body().byteStream()
            // The script is decoded as GB2312 before extraction; getJson()!! throws if
            // VideoListJson is absent.
            var json = InputStreamReader(istream,"GB2312").buffered().readText().getJson()!!
            var jsonArr = JSONArray(json)
            // Each outer element is [tag, [episode strings]], and each one becomes one PlayItem.
            for(i in 0 until jsonArr.length())
            {
                var json = jsonArr.getJSONArray(i)
                var item = PlayItem()
                item.tag = json.getString(0)
                Log.v("name",json.toString())
                var array = json.getJSONArray(1)
                System.out.println( array.length())
                for (ii in 0 until array.length())
                {
                    // "Ep1$abc$src" gives name "Ep1", url "abc" and tag "src"; a string with fewer
                    // than three parts throws and discards the whole result.
                    var ilist = array.getString(ii).split("$")
                    var info = PlayInfo()
                    info.name = ilist[0]
                    Log.v("Iname", array.getString(ii))
                    info.url = ilist[1]
                    info.tag = ilist[2]
                    item.datas.add(info)
                }
                a.add(item)
            }
            return a
        }
        catch (e: IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return null!!
    }
    fun checkUpdate():String?
    {
        try {
            val c = ok.newCall(Request.Builder().url("http://appserver.example/app.versions").get().build())
            val j = c.execute().body().string()
            // The body text is returned raw, and parsing is left to the caller.
            return j
        }
        catch (e:IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return null!!
    }
    fun downLoad(pd:ProgressListener)
    {
        try
        {

            val c = ok.newCall(Request.Builder().url("http://app.pgyer.com/YOUR_APP_KEY.apk?v=1.1&sign=YOUR_SIGN&t=56ed596c&attname=app-debug_unsign+%284%29_sign.apk").get().build())
            var body = c.execute().body()
            // string() pulls the whole body through DownResponseBody's wrapped source, so the
            // bytes pass through DownResponseBodySource with pd. The resulting text is not kept.
            DownResponseBody(body,pd).string()
        }
        catch (e:IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
    }
    // Wraps a response so content type and length come from resp while reads go through
    // DownResponseBodySource.
    class DownResponseBody(val resp:ResponseBody,val pd:ProgressListener) : ResponseBody()
    {
        var bufferedSource:BufferedSource? = null
        override fun contentType(): MediaType? {
            return resp.contentType()
        }

        override fun contentLength(): Long {
            Log.e("buffer",resp.contentLength().toString())
            return resp.contentLength()
        }

        override fun source(): BufferedSource? {
            // The wrapped source is built once and cached, so repeated source() calls share one
            // buffer over the single underlying stream.
            if (bufferedSource == null)
                bufferedSource = Okio.buffer(source(resp.source()))
            return bufferedSource
        }
        /**
         * A private overload, chosen by its Source parameter, that does the wrapping for source().
         */
        private fun source(source:Source):Source
        {
            return DownResponseBodySource(this, source)
        }

    }

    var index = 0
    fun GetClassItems(type:String,page:Int):ArrayList<MovieItem>
    {
        val list = ArrayList<MovieItem>()
        var d:Document
        try {
            var p =""
            // Page 1 maps to "index.html" and page 3 to "index3.html". The type is appended
            // straight after the host, so it needs leading and trailing slashes, such as
            // "/movie/".
            if(page ==1)
            p = ""
            else
            p = page.toString()
            Log.v("newurl", "http://www.96dyy.com"+type+"index$p.html")
            var a = Jsoup.connect("http://www.96dyy.com"+type+"index$p.html")
            d = a.get()
            var body = d.getElementsByClass("st-list")
            // Only the first st-list is read; a card without an img or strong anchor throws,
            // leaving the cards parsed so far.
            var listBody = body.get(0).getElementsByTag("li")

            for (b in listBody)
            {
                var item = MovieItem()
                item.img = b.getElementsByTag("img").get(0).attr("src")
                Log.v("GetClassItem",item.img)
                item.name = b.getElementsByTag("strong").get(0).getElementsByTag("a").get(0).text()
                Log.v("GetClassItem",item.name)
                item.href = b.getElementsByTag("strong").get(0).getElementsByTag("a").attr("href")
                Log.v("GetClassItem" ,item.href)
                list.add(item)
            }
        }
        catch (e:IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return list
    }
    fun SearchItems(type:String,page:Int):ArrayList<MovieItem>
    {
        Log.e("httpurl", "http://www.97dyy.com/search.asp?page=$page&searchword=${URLEncoder.encode(type,"gb2312")}&searchtype=-1")
        val list = ArrayList<MovieItem>()
        var d:Document
        try {
            // The keyword is percent-encoded as GB2312, with spaces becoming "+". The page is
            // parsed the same way as GetClassItems.
            var a = Jsoup.connect("http://www.97dyy.com/search.asp?page=$page&searchword=${URLEncoder.encode(type,"gb2312")}&searchtype=-1")
            d = a.get()
            var body = d.getElementsByClass("st-list")
            var listBody = body.get(0).getElementsByTag("li")

            for (b in listBody)
            {
                var item = MovieItem()
                item.img = b.getElementsByTag("img").get(0).attr("src")
                Log.v("GetClassItem",item.img)
                item.name = b.getElementsByTag("strong").get(0).getElementsByTag("a").get(0).text()
                Log.v("GetClassItem",item.name)
                item.href = b.getElementsByTag("strong").get(0).getElementsByTag("a").attr("href")
                Log.v("GetClassItem" ,item.href)
                list.add(item)
            }
        }
        catch (e:IOException)
        {
            e.printStackTrace()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        return list
    }

    // Hands out the shared client so other code can issue requests through the same connection
    // pool.
    fun instance():OkHttpClient
    {
        return ok
    }
}
