package ru.quavotia.multtv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.quavotia.multtv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodSber";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "0.10.2-sber";
  public static final String CLOUD_PAYMENTS_CALCULATION_URL = "https://payments.cartoon-app.example/";
  public static final String CLOUD_PAYMENTS_PUBLIC_ID = "YOUR_CLOUD_PAYMENTS_PUBLIC_ID";
  public static final String FLAVOR_environment = "prod";
  public static final String FLAVOR_store = "sber";
  public static final String PAYMENTS_MONTH_SKU = "ru.quavotia.mult.monthcloudsber";
  public static final String PAYMENTS_OFFER_SKU = "ru.quavotia.mult.halfyearcloudsber";
  public static final String PAYMENTS_YEAR_SKU = "ru.quavotia.mult.yearcloudsber";
  public static final String VENDOR_NAME = "sber";
  public static final String YANDEX_METRICA_API_KEY = "00000000-0000-0000-0000-000000000000";
  public static final String API_BASE_URL = "https://api.cartoon-app.example/api/v1/";
}
