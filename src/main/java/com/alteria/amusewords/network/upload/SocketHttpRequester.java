/*
 * Builds a multipart/form-data body from text parameters and files, measures it first so
 * Content-Length is exact, then writes the request line, headers and parts straight to a plain or
 * TLS socket. The measuring pass and the writing pass must produce byte-for-byte the same part
 * headers. After the closing boundary is sent, parseInput reads the whole response until the
 * server closes the connection. It keeps the first line as the status line and everything after
 * the first blank line as the body. post returns true when the status line contains "200", and
 * getContent returns that body afterwards.
 */
package com.alteria.amusewords.network.upload;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends a multipart/form-data POST by writing raw HTTP/1.1 over a socket (TLS for https), and keeps
 * the response status line and body for the caller.
 */
public class SocketHttpRequester extends UploadRequester {

    /**
     * First line of the latest response; parseInput resets it to null on each call, so it never
     * carries over from an earlier post.
     */
    private String mStatusLine;
    /**
     * Response body joined with CRLF; null until the first post reaches parseInput, and getContent
     * returns null in that case.
     */
    private StringBuilder mResponseContent;


    // 上传文件
    @Override
    public boolean post(String uploadUrl, Map<String, String> params, FormFile[] files) throws Exception {
        // Every part is delimited by this fixed string, so no parameter value or file content may
        // contain it.
        final String BOUNDARY = "---------------------------7da2137580612"; // 数据分隔线
        final String endline = "--" + BOUNDARY + "--\r\n";// 数据结束标志

        // First pass: adds up the byte size of each file part without writing anything, so the
        // Content-Length header can be sent before the data.
        int fileDataLength = 0;
        for (FormFile uploadFile : files) {// 得到文件类型数据的总长度
            StringBuilder fileExplain = new StringBuilder();
            fileExplain.append("--");
            fileExplain.append(BOUNDARY);
            fileExplain.append("\r\n");
            fileExplain.append("Content-Disposition: form-data;name=\"" + uploadFile.getParameterName()
                    + "\";filename=\"" + uploadFile.getFileName() + "\"\r\n");
            fileExplain.append("Content-Type: " + uploadFile.getContentType() + "\r\n\r\n");
            // This extra CRLF counts the one written after each file's data in the send loop, so a
            // 1,000-byte file adds its header bytes + 1,000 + 2.
            fileExplain.append("\r\n");
            fileDataLength += fileExplain.toString().getBytes().length;
            // When a stream is present, the size is taken from getFile().length(), so the stream
            // must yield exactly that many bytes or Content-Length will not match what is sent.
            if (uploadFile.getInStream() != null) {
                fileDataLength += uploadFile.getFile().length();
            } else {
                fileDataLength += uploadFile.getData().length;
            }
        }
        // Text parts are built once here and reused: their bytes are counted for Content-Length
        // and later written unchanged.
        StringBuilder textEntity = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {// 构造文本类型参数的实体数据
                textEntity.append("--");
                textEntity.append(BOUNDARY);
                textEntity.append("\r\n");
                textEntity.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                textEntity.append(entry.getValue());
                textEntity.append("\r\n");
            }
        }
        // 计算传输给服务器的实体数据总长度
        int dataLength = textEntity.toString().getBytes().length + fileDataLength + endline.getBytes().length;

        URL url = new URL(uploadUrl);
        // A URL with no explicit port reports -1, so its scheme's default port is used instead. An
        // https URL is sent over TLS, whose certificate has to name the host; http stays plain TCP.
        int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
        Socket socket;
        if ("https".equals(url.getProtocol())) {
            SSLSocket sslSocket = (SSLSocket) SSLSocketFactory.getDefault().createSocket(url.getHost(), port);
            // getSession() runs the TLS handshake if it has not happened yet; the platform's
            // default verifier then checks that the peer certificate names the host, and on a
            // mismatch the socket is closed before any request bytes are sent.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(url.getHost(), sslSocket.getSession())) {
                sslSocket.close();
                throw new SSLPeerUnverifiedException("certificate does not name " + url.getHost());
            }
            socket = sslSocket;
        } else {
            socket = new Socket(InetAddress.getByName(url.getHost()), port);
        }
        // Everything is written in pieces directly to the socket stream; the request target is the
        // URL's path plus query, or "/" when both are empty.
        OutputStream outStream = socket.getOutputStream();
        // 下面完成HTTP请求头的发送
        String requestmethod = "POST " + (url.getFile().isEmpty() ? "/" : url.getFile()) + " HTTP/1.1\r\n";
        outStream.write(requestmethod.getBytes());
        String accept = "Accept: image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*\r\n";
        outStream.write(accept.getBytes());
        String language = "Accept-Language: zh-CN\r\n";
        outStream.write(language.getBytes());
        String contenttype = "Content-Type: multipart/form-data; boundary=" + BOUNDARY + "\r\n";
        outStream.write(contenttype.getBytes());
        // This value has to equal the exact count of bytes written after the blank line: text
        // parts, file parts and the end boundary.
        String contentlength = "Content-Length: " + dataLength + "\r\n";
        outStream.write(contentlength.getBytes());
        String alive = "Connection: close\r\n";
        outStream.write(alive.getBytes());
        // The port is always included, e.g. "Host: example.com:443" for an https URL with no
        // explicit port.
        String host = "Host: " + url.getHost() + ":" + port + "\r\n";
        outStream.write(host.getBytes());
        // 写完HTTP请求头后根据HTTP协议再写一个回车换行
        outStream.write("\r\n".getBytes());
        // 把所有文本类型的实体数据发送出来
        outStream.write(textEntity.toString().getBytes());
        // 把所有文件类型的实体数据发送出来
        for (FormFile uploadFile : files) {
            StringBuilder fileEntity = new StringBuilder();
            fileEntity.append("--");
            fileEntity.append(BOUNDARY);
            fileEntity.append("\r\n");
            fileEntity.append("Content-Disposition: form-data;name=\"" + uploadFile.getParameterName()
                    + "\";filename=\"" + uploadFile.getFileName() + "\"\r\n");
            fileEntity.append("Content-Type: " + uploadFile.getContentType() + "\r\n\r\n");
            outStream.write(fileEntity.toString().getBytes());
            // Copies the stream in chunks of up to 1024 bytes until read returns -1, then closes
            // it, so a FormFile's stream can be sent only once.
            if (uploadFile.getInStream() != null) {
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = uploadFile.getInStream().read(buffer, 0, 1024)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                uploadFile.getInStream().close();
            } else {
                outStream.write(uploadFile.getData(), 0, uploadFile.getData().length);
            }
            outStream.write("\r\n".getBytes());
        }
        outStream.write(endline.getBytes());// 下面发送数据结束标志，表示数据已经结束
        // The response is read only after the whole request has been written.
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

        // Blocks until the server closes the connection, because readLine returns null only then.
        parseInput(reader);

        outStream.flush();
        outStream.close();
        reader.close();
        socket.close();


        boolean uploadResult = false;
        // A substring test: "HTTP/1.1 200 OK" gives true and "HTTP/1.1 404 Not Found" gives false.
        if (mStatusLine != null && mStatusLine.contains("200")) {
            uploadResult = true;
        }

        return uploadResult;

    }

    /**
     * 从返回的信息中获取Body信息
     *
     * @param reader
     * @throws IOException
     */
    private void parseInput(BufferedReader reader) throws IOException {
        mResponseContent = new StringBuilder();
        // Reset so that the first line read below becomes the status line for this response.
        mStatusLine = null;
        StringBuffer headBuff = new StringBuffer();
        String line = null;
        boolean bodyFlag = false;
        // Reads until the server closes the connection, which the request's Connection: close asks
        // it to do once it has answered.
        while ((line = reader.readLine()) != null) {
            headBuff.append(line + "\r\n");
            if (mStatusLine == null) {
                mStatusLine = line;
                continue;
            }
            if (!bodyFlag) {
                // The first empty line after the status line ends the headers, and the header
                // lines are never copied into mResponseContent.
                if (line != null && line.length() <= 0) {
                    bodyFlag = true;
                }
            }
            // 填充主题数据到Buff中去
            if (bodyFlag) {
                // Adds a separator only once content exists: body lines "a" and "b" give "a\r\nb".
                // The blank line that ends the headers is empty, so it appends nothing.
                if (mResponseContent != null && mResponseContent.length() > 0) {
                    mResponseContent.append("\r\n");
                }
                mResponseContent.append(line);
            }
        }
    }

    // 直接通过HTTP协议提交数据到服务器，实现表单提交功能
    @Override
    public boolean post(String uploadUrl, Map<String, String> params, FormFile file) throws Exception {
        // Wraps the single file in a one-element array and uses the multi-file path.
        return post(uploadUrl, params, new FormFile[]{file});
    }

    @Override
    public String getContent() {
        return mResponseContent == null ? null : mResponseContent.toString();
    }

}
