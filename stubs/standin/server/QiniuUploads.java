// Stand-in backend for tests and local runs: the Qiniu upload host part (upload tokens, form and
// resumable uploads, the token's frame grab run with the machine's ffmpeg) that the real Qiniu
// Android SDK talks to through a FixedZone on this server.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Upload tokens in Qiniu's own format, accessKey:urlsafe_b64(hmac_sha1(encodedPolicy)):encodedPolicy,
 * with the put policy {"scope":"bucket:key","deadline":seconds,"endUser":accountId,"persistentOps":ops};
 * the SDK's UpToken.parse reads scope and deadline. Uploads are checked against the token they carry.
 * Failures are Qiniu-style HTTP errors ({"error": ...}), raised as ApiError.http.
 */
final class QiniuUploads {
    static final String BUCKET = "videos";
    private static final String ACCESS_KEY = "standin-access-key";

    /** A finished upload: the stored key, the file, the x: variables, the token's account and ops. */
    static final class Upload {
        String key;
        byte[] bytes;
        int accountId;
        String persistentOps;
        final Map<String, String> vars = new HashMap<>();
    }

    private final byte[] secretKey = new byte[20];
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    private static final long TOKEN_LIFETIME_SECONDS = 3600;
    /** The one persistent op the app asks for: vframe/jpg/offset/{seconds}|saveas/{urlsafe_b64(bucket:key)}. */
    private static final Pattern VFRAME = Pattern.compile("vframe/jpg/offset/([0-9.]+)\\|saveas/(\\S+)");

    QiniuUploads() {
        new SecureRandom().nextBytes(secretKey);
    }

    String issueToken(String key, int accountId, String persistentOps) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET + ":" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS);
        policy.addProperty("endUser", String.valueOf(accountId));
        policy.addProperty("persistentOps", persistentOps);
        String encodedPolicy = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(sign(encodedPolicy)) + ":" + encodedPolicy;
    }

    /** Checks signature, deadline and scope; returns the account the token was issued to. */
    int verify(String token, String key) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0])
                || !parts[1].equals(b64(sign(parts[2])))) {
            throw ApiError.http(401, "bad token");
        }
        JsonObject policy = decodePolicy(parts[2]);
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw ApiError.http(401, "token out of date");
        }
        String scope = policy.get("scope").getAsString();
        if (!scope.equals(BUCKET) && !scope.equals(BUCKET + ":" + key)) {
            throw ApiError.http(403, "key doesn't match with scope");
        }
        return Integer.parseInt(policy.get("endUser").getAsString());
    }

    /** Form upload: POST / with token, key, file, x:* and, when checkCrc is on, crc32. */
    Upload formUpload(Multipart form) {
        String key = form.fields.get("key");
        if (key == null || form.fileBytes == null) throw ApiError.http(400, "missing key or file");
        Upload upload = new Upload();
        upload.accountId = verify(form.fields.get("token"), key);
        upload.persistentOps = persistentOps(form.fields.get("token"));
        String crc = form.fields.get("crc32");
        if (crc != null && !crc.isEmpty() && Long.parseLong(crc) != crc32(form.fileBytes)) {
            throw ApiError.http(406, "crc32 not match");
        }
        upload.key = key;
        upload.bytes = form.fileBytes;
        for (Map.Entry<String, String> e : form.fields.entrySet()) {
            if (e.getKey().startsWith("x:")) upload.vars.put(e.getKey(), e.getValue());
        }
        return upload;
    }

    /** POST /mkblk/{blockSize}: opens a block with its first chunk. */
    synchronized JsonObject makeBlock(String authorization, byte[] chunk, String host) {
        verifyHeader(authorization, null);
        String ctx = UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        block.write(chunk, 0, chunk.length);
        blocks.put(ctx, block);
        return chunkReply(ctx, chunk, block.size(), host);
    }

    /** POST /bput/{ctx}/{offset}: appends the next chunk of a block. */
    synchronized JsonObject putChunk(String authorization, String ctx, long offset, byte[] chunk, String host) {
        verifyHeader(authorization, null);
        ByteArrayOutputStream block = blocks.get(ctx);
        if (block == null || block.size() != offset) throw ApiError.http(701, "invalid ctx or offset");
        block.write(chunk, 0, chunk.length);
        return chunkReply(ctx, chunk, block.size(), host);
    }

    /** POST /mkfile/{size}/mimeType/../fname/../key/{b64}/x:name/{b64}..., body "ctx,ctx,...". */
    synchronized Upload makeFile(String authorization, String path, byte[] body) {
        String[] segments = path.substring("/mkfile/".length()).split("/");
        Map<String, String> pairs = new LinkedHashMap<>();
        for (int i = 1; i + 1 < segments.length; i += 2) {
            pairs.put(segments[i], new String(Base64.getUrlDecoder().decode(segments[i + 1]), StandardCharsets.UTF_8));
        }
        Upload upload = new Upload();
        upload.key = pairs.get("key");
        if (upload.key == null) throw ApiError.http(400, "missing key");
        upload.accountId = verifyHeader(authorization, upload.key);
        upload.persistentOps = persistentOps(authorization.substring("UpToken ".length()).trim());
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
            ByteArrayOutputStream block = blocks.remove(ctx.trim());
            if (block == null) throw ApiError.http(701, "invalid ctx");
            file.write(block.toByteArray(), 0, block.size());
        }
        if (file.size() != Long.parseLong(segments[0])) throw ApiError.http(400, "file size mismatch");
        upload.bytes = file.toByteArray();
        for (Map.Entry<String, String> e : pairs.entrySet()) {
            if (e.getKey().startsWith("x:")) upload.vars.put(e.getKey(), e.getValue());
        }
        return upload;
    }

    /**
     * Runs the upload's persistent ops on the stored video as Qiniu does after an upload: a vframe op
     * grabs the frame at its offset as a JPEG with the machine's ffmpeg and stores it under the
     * saveas key. An op that fails stores nothing.
     */
    static void runPersistentOps(Upload upload, Map<String, byte[]> files) {
        Matcher vframe = VFRAME.matcher(upload.persistentOps == null ? "" : upload.persistentOps);
        if (!vframe.matches()) return;
        String saveAs = new String(Base64.getUrlDecoder().decode(vframe.group(2)), StandardCharsets.UTF_8);
        try {
            Path dir = Files.createTempDirectory("vframe");
            Path video = Files.write(dir.resolve("video.mp4"), upload.bytes);
            Path frame = dir.resolve("frame.jpg");
            new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-ss", vframe.group(1), "-i", video.toString(),
                    "-frames:v", "1", frame.toString()).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
            if (Files.exists(frame)) files.put(saveAs.substring(saveAs.indexOf(':') + 1), Files.readAllBytes(frame));
            Files.deleteIfExists(frame);
            Files.delete(video);
            Files.delete(dir);
        } catch (IOException e) {
            // No ffmpeg on this machine: the frame is missing, as after a failed op.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String persistentOps(String token) {
        return decodePolicy(token.split(":")[2]).get("persistentOps").getAsString();
    }

    private int verifyHeader(String authorization, String key) {
        if (authorization == null || !authorization.startsWith("UpToken ")) throw ApiError.http(401, "bad token");
        String token = authorization.substring("UpToken ".length()).trim();
        // Blocks carry no key yet: only the signature and deadline can be checked for them.
        return verify(token, key != null ? key : scopeKey(token));
    }

    private static String scopeKey(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3) return null;
        String scope = decodePolicy(parts[2]).get("scope").getAsString();
        return scope.startsWith(BUCKET + ":") ? scope.substring(BUCKET.length() + 1) : null;
    }

    private static JsonObject decodePolicy(String encodedPolicy) {
        try {
            return new JsonParser().parse(new String(Base64.getUrlDecoder().decode(encodedPolicy),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw ApiError.http(401, "bad token");
        }
    }

    private static JsonObject chunkReply(String ctx, byte[] chunk, int offset, String host) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ctx", ctx);
        reply.addProperty("checksum", "");
        reply.addProperty("crc32", crc32(chunk));
        reply.addProperty("offset", offset);
        reply.addProperty("host", host);
        return reply;
    }

    static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return crc.getValue();
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
