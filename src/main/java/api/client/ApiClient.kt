/*
 * Builds Retrofit service implementations over an OkHttp client, with a Gson converter and a base
 * URL passed through ServerSetting.url. Each createService call goes through createRetrofit, so
 * every service gets a newly built Retrofit and OkHttpClient.
 */
package api.client

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.ServerSetting

class ApiClient {

    /**
     * Builds the Retrofit implementation of a service interface on a fresh retrofit instance.
     */
    fun <S> createService(serviceClass: Class<S>): S = createRetrofit().create(serviceClass)

    companion object {

        // Returns a new ApiClient on every call rather than a shared instance.
        fun getInstance(): ApiClient = ApiClient()

        val baseUrl: String = "https://mobility.insurer.example/Wellness/api/"
        // Reading this before the first createRetrofit call throws
        // UninitializedPropertyAccessException.
        lateinit var retrofit: Retrofit

        // Each call builds a new client and Retrofit and overwrites the shared property, so
        // callers holding an earlier instance keep using it.
        fun createRetrofit(): Retrofit {

            val clientBuilder = OkHttpClient.Builder()

            if ("prod".equals("uat", true)) {
                clientBuilder.certificatePinner(
                    CertificatePinner.Builder()
                        .add(
                            "mobility.insurer.example",
                            "sha1/df2f3f54440384636bb5de969a06fad0c34c6c2a",
                            "sha1/a8985d3a65e5e5c4b2d7d66d40c6dd2fb19c5436",
                            "sha1/7ccc2a87e3949f20572b18482980505fa90cac3b"
                        )
                        .build()
                )
            }
                retrofit = Retrofit.Builder()
                    .baseUrl(ServerSetting.url(baseUrl))
                    .client(clientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            return retrofit
        }
    }
}
