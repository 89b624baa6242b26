package e;

/**
 * Stand-in for OkHttp's OkHttpClient under the obfuscated name the code uses (no registry serves
 * it): the HTTP client handed to the image pipeline's config. Pictures are fetched with the
 * platform's HttpURLConnection here.
 */
public class y {
}
