// Part of the stand-in for the app's servers (see StubServer.kt): the certificate it makes at start for the https host
// names, the proxy that carries those names to it, and the JVM settings that send the app's clients there.
package co.belvirex.stubserver

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.ExtendedKeyUsage
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.KeyPurposeId
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Collections
import java.util.Date
import java.util.concurrent.ExecutorService
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

internal class Tls(hosts: Set<String>) {
    private val keyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
    private val certificate = run {
        val now = System.currentTimeMillis()
        val names = hosts.map { GeneralName(GeneralName.dNSName, it) } + GeneralName(GeneralName.dNSName, "localhost") +
            GeneralName(GeneralName.iPAddress, "127.0.0.1")
        val builder = JcaX509v3CertificateBuilder(
            X500Name("CN=stub-server"), BigInteger.valueOf(now), Date(now - 3_600_000), Date(now + 86_400_000L * 30),
            X500Name("CN=stub-server"), keyPair.public
        )
            .addExtension(Extension.basicConstraints, true, BasicConstraints(false))
            .addExtension(Extension.extendedKeyUsage, false, ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth))
            .addExtension(Extension.subjectAlternativeName, false, GeneralNames(names.toTypedArray()))
        JcaX509CertificateConverter().getCertificate(builder.build(JcaContentSignerBuilder("SHA256withECDSA").build(keyPair.private)))
    }

    val serverContext: SSLContext = SSLContext.getInstance("TLS").apply {
        val keys = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("stub-server", keyPair.private, PASSWORD.toCharArray(), arrayOf(certificate))
        }
        init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD.toCharArray()) }.keyManagers, null, null)
    }

    private val trusted = KeyStore.getInstance("PKCS12").apply {
        load(null, null)
        setCertificateEntry("stub-server", certificate)
    }

    val trustStoreFile: File = File.createTempFile("stub-server-trust", ".p12").apply {
        deleteOnExit()
        outputStream().use { trusted.store(it, PASSWORD.toCharArray()) }
    }

    private val clientContext = SSLContext.getInstance("TLS").apply {
        init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }.trustManagers, null)
    }

    private var savedSelector: ProxySelector? = null
    private var savedContext: SSLContext? = null
    private var savedFactory: SSLSocketFactory? = null
    private val savedProperties = HashMap<String, String?>()

    /** Where the running stand-in listens (http, CONNECT); null while none runs. Clients made during an earlier start
     *  (the Parse SDK keeps its OkHttp client for the whole process) keep this selector and so reach the current one. */
    @Volatile
    private var route: Pair<SocketAddress, SocketAddress>? = null
    private val hostNames = hosts

    private val selector = object : ProxySelector() {
        override fun select(uri: URI): List<Proxy> {
            val current = route
            return when {
                current == null || uri.host?.lowercase() !in hostNames -> savedSelector?.select(uri) ?: listOf(Proxy.NO_PROXY)
                uri.scheme == "http" -> listOf(Proxy(Proxy.Type.HTTP, current.first))
                else -> listOf(Proxy(Proxy.Type.HTTP, current.second))
            }
        }

        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
            savedSelector?.connectFailed(uri, sa, ioe)
        }
    }

    /** Sends http/https for the hosts to the stand-in and makes its certificate trusted, by clients made from now on. */
    fun wireJvm(http: SocketAddress, connect: SocketAddress) {
        route = http to connect
        savedSelector = ProxySelector.getDefault().takeIf { it !== selector } ?: savedSelector
        ProxySelector.setDefault(selector)
        for ((key, value) in listOf(
            "javax.net.ssl.trustStore" to trustStoreFile.path,
            "javax.net.ssl.trustStoreType" to "PKCS12",
            "javax.net.ssl.trustStorePassword" to PASSWORD,
        )) {
            savedProperties[key] = System.getProperty(key)
            System.setProperty(key, value)
        }
        savedContext = SSLContext.getDefault()
        savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        SSLContext.setDefault(clientContext)
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.socketFactory)
    }

    fun unwireJvm() {
        route = null
        ProxySelector.setDefault(savedSelector)
        savedProperties.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        savedContext?.let { SSLContext.setDefault(it) }
        savedFactory?.let { HttpsURLConnection.setDefaultSSLSocketFactory(it) }
    }

    companion object {
        const val PASSWORD = "stub-server"

        private val made = HashMap<Set<String>, Tls>()

        /** One certificate per host set for the whole process: clients that outlive a start keep trusting it. */
        @Synchronized
        fun of(hosts: Set<String>): Tls = made.getOrPut(hosts) { Tls(hosts) }
    }
}

/** An HTTP proxy on 127.0.0.1 that answers CONNECT by joining the client to the stand-in's TLS listener. */
internal class ConnectRelay(private val tlsPort: Int, private val executor: ExecutorService) {
    private val listener = ServerSocket(0, 50, StubServer.LOOPBACK)
    private val open = Collections.synchronizedSet(HashSet<Socket>())
    val port: Int = listener.localPort

    init {
        executor.execute {
            while (!listener.isClosed) {
                val client = try { listener.accept() } catch (e: IOException) { break }
                open += client
                executor.execute { tunnel(client) }
            }
        }
    }

    private fun tunnel(client: Socket) {
        try {
            val head = StringBuilder()
            val input = client.getInputStream()
            while (!head.endsWith("\r\n\r\n")) {
                val b = input.read()
                if (b < 0) return
                head.append(b.toChar())
            }
            if (!head.startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".toByteArray())
                return
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
            Socket(StubServer.LOOPBACK, tlsPort).use { upstream ->
                open += upstream
                executor.execute { pipe(upstream.getInputStream(), client.getOutputStream(), client) }
                pipe(input, upstream.getOutputStream(), upstream)
            }
        } catch (e: IOException) {
            // the client or the stand-in hung up
        } finally {
            client.close()
            open -= client
        }
    }

    private fun pipe(from: InputStream, to: OutputStream, closeAfter: Socket) {
        try {
            from.copyTo(to, 8192)
        } catch (e: IOException) {
            // closed on the other side
        } finally {
            closeAfter.close()
        }
    }

    fun close() {
        listener.close()
        synchronized(open) { open.toList() }.forEach { it.close() }
    }
}
