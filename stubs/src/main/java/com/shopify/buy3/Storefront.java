// Stand-in for com.shopify.buy3.Storefront of the Shopify Mobile Buy SDK (buy3 17.0.0, Storefront API 2024-04), which
// no registry here serves. Written from the app's calls only: the types, query builders, response getters, inputs and
// enums the app names or reaches. Query classes write the GraphQL selection (fields, arguments, aliases "key__alias:key",
// inline fragments with __typename, @inContext); response classes read the JSON answer: each field is converted to the
// type its getter declares (objects, lists, enums, ID, DateTime), interfaces and unions pick their class by __typename
// (else Unknown*). Node types ask for their id on their own.
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.Directive;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import com.shopify.graphql.support.Query;
import com.shopify.graphql.support.TopLevelResponse;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

@SuppressWarnings({"unchecked", "rawtypes", "unused"})
public class Storefront {

    // ---------------------------------------------------------------- query writing

    /** Fills in a selection set. */
    public interface Def<S> { void define(S query); }

    /** Fills in the optional arguments of a field. */
    public interface ArgsDef { void define(Args args); }

    public interface QueryRootQueryDefinition { void define(QueryRootQuery query); }

    public interface MutationQueryDefinition { void define(MutationQuery query); }

    public static QueryRootQuery query(QueryRootQueryDefinition definition) {
        return query(Collections.emptyList(), definition);
    }

    public static QueryRootQuery query(List<Directive> directives, QueryRootQueryDefinition definition) {
        StringBuilder b = operation("query", directives);
        QueryRootQuery q = new QueryRootQuery(b);
        definition.define(q);
        b.append('}');
        return q;
    }

    public static MutationQuery mutation(MutationQueryDefinition definition) {
        return mutation(Collections.emptyList(), definition);
    }

    public static MutationQuery mutation(List<Directive> directives, MutationQueryDefinition definition) {
        StringBuilder b = operation("mutation", directives);
        MutationQuery q = new MutationQuery(b);
        definition.define(q);
        b.append('}');
        return q;
    }

    private static StringBuilder operation(String kind, List<Directive> directives) {
        StringBuilder b = new StringBuilder();
        if (kind.equals("mutation") || !directives.isEmpty()) b.append(kind);
        for (Directive d : directives) b.append(' ').append(d);
        return b.append('{');
    }

    /** Writes an argument or input value as GraphQL. */
    static void write(StringBuilder b, Object v) {
        if (v == null) b.append("null");
        else if (v instanceof String || v instanceof ID || v instanceof DateTime) Query.appendQuotedString(b, v.toString());
        else if (v instanceof In) ((In) v).appendTo(b);
        else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List) v) { b.append(sep); write(b, o); sep = ","; }
            b.append(']');
        } else b.append(v); // numbers, booleans, enums
    }

    /** The arguments of a field; optional ones left null are not written. */
    public static class Args extends Arguments {
        Args(StringBuilder b, boolean first) { super(b, first); this.b = b; }
        private final StringBuilder b;
        Args req(String name, Object v) { startArgument(name); write(b, v); return this; }
        Args a(String name, Object v) { return v == null ? this : req(name, v); }
        public Args first(Integer v) { return a("first", v); }
        public Args after(String v) { return a("after", v); }
        public Args reverse(Boolean v) { return a("reverse", v); }
        public Args sortKey(Enum<?> v) { return a("sortKey", v); }
        public Args query(String v) { return a("query", v); }
        public Args filters(List<ProductFilter> v) { return a("filters", v); }
        public Args productFilters(List<ProductFilter> v) { return a("productFilters", v); }
        public Args unavailableProducts(SearchUnavailableProductsType v) { return a("unavailableProducts", v); }
        public Args handle(String v) { return a("handle", v); }
        public Args id(ID v) { return a("id", v); }
        public Args namespace(String v) { return a("namespace", v); }
        public Args input(CartInput v) { return a("input", v); }
        public Args queueToken(String v) { return a("queueToken", v); }
        public Args discountCodes(List<String> v) { return a("discountCodes", v); }
    }

    /** Base of the query classes: writes fields, arguments, sub-selections and inline fragments. */
    public static abstract class Q<T extends Q<T>> extends Query<T> {
        Q(StringBuilder b) { super(b); }

        /** Node types ask for their id, interfaces and unions for their __typename. */
        Q(StringBuilder b, String firstField) { super(b); startField(firstField); }

        T f(String name) { startField(name); return (T) this; }

        <S> T f(String name, Function<StringBuilder, S> make, Def<S> d) { return f(name, null, make, d); }

        /** A field with its required arguments (name, value pairs), the optional ones and a sub-selection. */
        <S> T f(String name, ArgsDef optional, Function<StringBuilder, S> make, Def<S> d, Object... required) {
            startField(name);
            if (required.length > 0 || optional != null) {
                Args args = new Args(_queryBuilder, true);
                for (int i = 0; i < required.length; i += 2) args.req((String) required[i], required[i + 1]);
                if (optional != null) optional.define(args);
                Arguments.end(args);
            }
            if (make != null) {
                _queryBuilder.append('{');
                d.define(make.apply(_queryBuilder));
                _queryBuilder.append('}');
            }
            return (T) this;
        }

        <S> T on(String type, Function<StringBuilder, S> make, Def<S> d) {
            startInlineFragment(type);
            d.define(make.apply(_queryBuilder));
            _queryBuilder.append('}');
            return (T) this;
        }

        @Override
        public String toString() { return _queryBuilder.toString(); }
    }

    // ---------------------------------------------------------------- response reading

    /**
     * Base of the response classes. The constructor-less subclasses are filled by {@link #read}: each JSON field is kept
     * under its response key (with alias), converted to the type of the getter named after the field.
     */
    public static abstract class R<T extends R<T>> extends AbstractResponse<T> {
        private static final Map<Class<?>, Map<String, Type>> TYPES = new ConcurrentHashMap<>();

        T read(JsonObject fields) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                String key = e.getKey();
                Type type = key.equals("__typename") ? String.class : fieldType(getClass(), getFieldName(key));
                if (type != null) responseData.put(key, convert(type, e.getValue()));
            }
            return (T) this;
        }

        <V> V v(String field) { return (V) get(field); }

        T put(String field, Object value) { optimisticData.put(getKey(field), value); return (T) this; }

        @Override
        public boolean unwrapsToObject(String key) { return responseData.get(key) instanceof AbstractResponse; }

        private static Type fieldType(Class<?> c, String field) {
            return TYPES.computeIfAbsent(c, k -> {
                Map<String, Type> m = new ConcurrentHashMap<>();
                for (Method g : k.getMethods())
                    if (g.getName().startsWith("get") && g.getName().length() > 3 && g.getParameterCount() == 0)
                        m.put(Character.toLowerCase(g.getName().charAt(3)) + g.getName().substring(4), g.getGenericReturnType());
                return m;
            }).get(field);
        }

        static Object convert(Type type, JsonElement j) {
            if (j == null || j.isJsonNull()) return null;
            if (type instanceof ParameterizedType) { // List<X>
                Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
                List<Object> list = new ArrayList<>();
                for (JsonElement e : j.getAsJsonArray()) list.add(convert(item, e));
                return list;
            }
            Class<?> c = (Class<?>) type;
            if (c == String.class) return j.getAsString();
            if (c == Boolean.class) return j.getAsBoolean();
            if (c == Integer.class) return j.getAsInt();
            if (c == Double.class) return j.getAsDouble();
            if (c == ID.class) return new ID(j.getAsString());
            if (c == DateTime.class) return new DateTime(j.getAsString());
            if (c.isEnum()) return E.of((Class) c, j.getAsString());
            JsonObject o = j.getAsJsonObject();
            try {
                if (c.isInterface()) c = implementation(c, o.has("__typename") ? o.get("__typename").getAsString() : "");
                return ((R<?>) c.getDeclaredConstructor().newInstance()).read(o);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The class named by __typename when it implements the interface, else Unknown&lt;interface&gt;. */
        private static Class<?> implementation(Class<?> iface, String typeName) throws ClassNotFoundException {
            try {
                Class<?> c = Class.forName(Storefront.class.getName() + "$" + typeName);
                if (iface.isAssignableFrom(c) && !c.isInterface()) return c;
            } catch (ClassNotFoundException ignored) {
            }
            return Class.forName(Storefront.class.getName() + "$Unknown" + iface.getSimpleName());
        }
    }

    /** Enum lookup by GraphQL value; values this stand-in does not list read as UNKNOWN_VALUE. */
    static final class E {
        static <X extends Enum<X>> X of(Class<X> c, String v) {
            if (v == null) return null;
            try {
                return Enum.valueOf(c, v);
            } catch (IllegalArgumentException e) {
                return Enum.valueOf(c, "UNKNOWN_VALUE");
            }
        }
    }

    /** The answer to a query: {@code Storefront.QueryResponse(TopLevelResponse).getData()}. */
    public static class QueryResponse {
        private final QueryRoot data;

        public QueryResponse(TopLevelResponse response) {
            this.data = response.getData() != null ? new QueryRoot().read(response.getData()) : null;
        }

        public QueryRoot getData() { return data; }
    }

    // ---------------------------------------------------------------- inputs

    /** Base of the input classes: the fields set so far, written as a GraphQL input object. */
    public static abstract class In<T extends In<T>> implements Serializable {
        private final LinkedHashMap<String, Input<?>> fields = new LinkedHashMap<>();

        <V> V g(String k) { Input<?> i = fields.get(k); return i == null ? null : (V) i.getValue(); }

        <V> Input<V> gi(String k) { Input<?> i = fields.get(k); return i == null ? Input.undefined() : (Input<V>) i; }

        /** An optional field: null leaves it out. */
        T s(String k, Object v) { fields.put(k, Input.optional(v)); return (T) this; }

        T si(String k, Input<?> v) { fields.put(k, v == null ? Input.undefined() : v); return (T) this; }

        /** A required field. */
        T r(String k, Object v) { fields.put(k, Input.value(v)); return (T) this; }

        void appendTo(StringBuilder b) {
            b.append('{');
            String sep = "";
            for (Map.Entry<String, Input<?>> e : fields.entrySet()) {
                if (!e.getValue().isDefined()) continue;
                b.append(sep).append(e.getKey()).append(':');
                write(b, e.getValue().getValue());
                sep = ",";
            }
            b.append('}');
        }
    }

    /** {@code @inContext(country:, language:)} on an operation. */
    public static class InContextDirective extends Directive {
        private CountryCode country;
        private LanguageCode language;

        public InContextDirective() { super("inContext"); }

        public CountryCode getCountry() { return country; }

        public void setCountry(CountryCode country) { this.country = country; }

        public LanguageCode getLanguage() { return language; }

        public void setLanguage(LanguageCode language) { this.language = language; }

        @Override
        protected void appendArguments(StringBuilder b) {
            if (country == null && language == null) return;
            b.append('(');
            if (country != null) b.append("country:").append(country);
            if (language != null) b.append(country != null ? "," : "").append("language:").append(language);
            b.append(')');
        }
    }

    // ---------------------------------------------------------------- enums (GraphQL values; others read as UNKNOWN_VALUE)

    public enum CountryCode {
        AC, AD, AE, AF, AG, AI, AL, AM, AO, AQ, AR, AS, AT, AU, AW, AX, AZ, BA, BB, BD, BE, BF, BG, BH, BI, BJ, BL, BM,
        BN, BO, BQ, BR, BS, BT, BV, BW, BY, BZ, CA, CC, CD, CF, CG, CH, CI, CK, CL, CM, CN, CO, CR, CU, CV, CW, CX, CY,
        CZ, DE, DJ, DK, DM, DO, DZ, EC, EE, EG, EH, ER, ES, ET, FI, FJ, FK, FM, FO, FR, GA, GB, GD, GE, GF, GG, GH, GI,
        GL, GM, GN, GP, GQ, GR, GS, GT, GU, GW, GY, HK, HM, HN, HR, HT, HU, ID, IE, IL, IM, IN, IO, IQ, IR, IS, IT, JE,
        JM, JO, JP, KE, KG, KH, KI, KM, KN, KP, KR, KW, KY, KZ, LA, LB, LC, LI, LK, LR, LS, LT, LU, LV, LY, MA, MC, MD,
        ME, MF, MG, MH, MK, ML, MM, MN, MO, MP, MQ, MR, MS, MT, MU, MV, MW, MX, MY, MZ, NA, NC, NE, NF, NG, NI, NL, NO,
        NP, NR, NU, NZ, OM, PA, PE, PF, PG, PH, PK, PL, PM, PN, PR, PS, PT, PW, PY, QA, RE, RO, RS, RU, RW, SA, SB, SC,
        SD, SE, SG, SH, SI, SJ, SK, SL, SM, SN, SO, SR, SS, ST, SV, SX, SY, SZ, TA, TC, TD, TF, TG, TH, TJ, TK, TL, TM,
        TN, TO, TR, TT, TV, TW, TZ, UA, UG, UM, US, UY, UZ, VA, VC, VE, VG, VI, VN, VU, WF, WS, XK, YE, YT, ZA, ZM, ZW,
        ZZ, UNKNOWN_VALUE;
    }

    public enum LanguageCode {
        AA, AB, AE, AF, AK, AM, AN, AR, AS, AV, AY, AZ, BA, BE, BG, BH, BI, BM, BN, BO, BR, BS, CA, CE, CH, CO, CR, CS,
        CU, CV, CY, DA, DE, DV, DZ, EE, EL, EN, EO, ES, ET, EU, FA, FF, FI, FJ, FO, FR, FY, GA, GD, GL, GN, GU, GV, HA,
        HE, HI, HO, HR, HT, HU, HY, HZ, IA, ID, IE, IG, II, IK, IN, IO, IS, IT, IU, IW, JA, JI, JV, KA, KG, KI, KJ, KK,
        KL, KM, KN, KO, KR, KS, KU, KV, KW, KY, LA, LB, LG, LI, LN, LO, LT, LU, LV, MG, MH, MI, MK, ML, MN, MO, MR, MS,
        MT, MY, NA, NB, ND, NE, NG, NL, NN, NO, NR, NV, NY, OC, OJ, OM, OR, OS, PA, PI, PL, PS, PT, PT_BR, PT_PT, QU,
        RM, RN, RO, RU, RW, SA, SC, SD, SE, SG, SI, SK, SL, SM, SN, SO, SQ, SR, SS, ST, SU, SV, SW, TA, TE, TG, TH, TI,
        TK, TL, TN, TO, TR, TS, TT, TW, TY, UG, UK, UR, UZ, VE, VI, VO, WA, WO, XH, YI, YO, ZA, ZH, ZH_CN, ZH_TW, ZU, UNKNOWN_VALUE;
    }

    public enum CurrencyCode {
        ADP, AED, AFA, AFN, ALL, AMD, ANG, AOA, ARS, ATS, AUD, AWG, AYM, AZM, AZN, BAM, BBD, BDT, BEF, BGL, BGN, BHD,
        BIF, BMD, BND, BOB, BOV, BRL, BSD, BTN, BWP, BYB, BYN, BYR, BZD, CAD, CDF, CHE, CHF, CHW, CLF, CLP, CNY, COP,
        COU, CRC, CSD, CUC, CUP, CVE, CYP, CZK, DEM, DJF, DKK, DOP, DZD, EEK, EGP, ERN, ESP, ETB, EUR, FIM, FJD, FKP,
        FRF, GBP, GEL, GHC, GHS, GIP, GMD, GNF, GRD, GTQ, GWP, GYD, HKD, HNL, HRK, HTG, HUF, IDR, IEP, ILS, INR, IQD,
        IRR, ISK, ITL, JMD, JOD, JPY, KES, KGS, KHR, KMF, KPW, KRW, KWD, KYD, KZT, LAK, LBP, LKR, LRD, LSL, LTL, LUF,
        LVL, LYD, MAD, MDL, MGA, MGF, MKD, MMK, MNT, MOP, MRO, MRU, MTL, MUR, MVR, MWK, MXN, MXV, MYR, MZM, MZN, NAD,
        NGN, NIO, NLG, NOK, NPR, NZD, OMR, PAB, PEN, PGK, PHP, PKR, PLN, PTE, PYG, QAR, ROL, RON, RSD, RUB, RUR, RWF,
        SAR, SBD, SCR, SDD, SDG, SEK, SGD, SHP, SIT, SKK, SLE, SLL, SOS, SRD, SRG, SSP, STD, STN, SVC, SYP, SZL, THB,
        TJS, TMM, TMT, TND, TOP, TPE, TRL, TRY, TTD, TWD, TZS, UAH, UGX, USD, USN, USS, UYI, UYU, UZS, VEB, VED, VEF,
        VES, VND, VUV, WST, XAD, XAF, XAG, XAU, XBA, XBB, XBC, XBD, XCD, XCG, XDR, XFO, XFU, XOF, XPD, XPF, XPT, XSU,
        XTS, XUA, XXX, YER, YUM, ZAR, ZMK, ZMW, ZWD, ZWG, ZWL, ZWN, ZWR, UNKNOWN_VALUE;
    }

    public enum TransactionStatus {
        PENDING, SUCCESS, FAILURE, ERROR, UNKNOWN_VALUE;
    }

    public enum CheckoutErrorCode {
        ALREADY_COMPLETED, BAD_DOMAIN, BLANK, CART_DOES_NOT_MEET_DISCOUNT_REQUIREMENTS_NOTICE,
        CUSTOMER_ALREADY_USED_ONCE_PER_CUSTOMER_DISCOUNT_NOTICE, DISCOUNT_ALREADY_APPLIED, DISCOUNT_CODE_APPLICATION_FAILED,
        DISCOUNT_DISABLED, DISCOUNT_EXPIRED, DISCOUNT_LIMIT_REACHED, DISCOUNT_NOT_FOUND, EMPTY, EXPIRED_QUEUE_TOKEN,
        GIFT_CARD_ALREADY_APPLIED, GIFT_CARD_CODE_INVALID, GIFT_CARD_CURRENCY_MISMATCH, GIFT_CARD_DEPLETED,
        GIFT_CARD_DISABLED, GIFT_CARD_EXPIRED, GIFT_CARD_NOT_FOUND, GIFT_CARD_UNUSABLE, GREATER_THAN_OR_EQUAL_TO,
        HIGHER_VALUE_DISCOUNT_APPLIED, INVALID, INVALID_COUNTRY_AND_CURRENCY, INVALID_FOR_COUNTRY,
        INVALID_FOR_COUNTRY_AND_PROVINCE, INVALID_PROVINCE_IN_COUNTRY, INVALID_QUEUE_TOKEN, INVALID_REGION_IN_COUNTRY,
        INVALID_STATE_IN_COUNTRY, LESS_THAN, LESS_THAN_OR_EQUAL_TO, LINE_ITEM_NOT_FOUND, LOCKED,
        MAXIMUM_DISCOUNT_CODE_LIMIT_REACHED, MISSING_PAYMENT_INPUT, NOT_ENOUGH_IN_STOCK, NOT_SUPPORTED, PRESENT,
        PRODUCT_NOT_AVAILABLE, SHIPPING_RATE_EXPIRED, THROTTLED_DURING_CHECKOUT, TOO_LONG, TOTAL_PRICE_MISMATCH,
        UNABLE_TO_APPLY, UNKNOWN_VALUE;
    }

    public enum CustomerErrorCode {
        ALREADY_ENABLED, BAD_DOMAIN, BLANK, CONTAINS_HTML_TAGS, CONTAINS_URL, CUSTOMER_DISABLED, INVALID,
        INVALID_MULTIPASS_REQUEST, NOT_FOUND, PASSWORD_STARTS_OR_ENDS_WITH_WHITESPACE, TAKEN, TOKEN_INVALID, TOO_LONG,
        TOO_SHORT, UNIDENTIFIED_CUSTOMER, UNKNOWN_VALUE;
    }

    public enum CartErrorCode {
        INVALID, INVALID_DELIVERY_GROUP, INVALID_DELIVERY_OPTION, INVALID_MERCHANDISE_LINE, INVALID_METAFIELDS,
        INVALID_PAYMENT, LESS_THAN, MISSING_DISCOUNT_CODE, MISSING_NOTE, PAYMENT_METHOD_NOT_SUPPORTED, UNKNOWN_VALUE;
    }

    public enum DiscountApplicationTargetType {
        LINE_ITEM, SHIPPING_LINE, UNKNOWN_VALUE;
    }

    public enum ProductCollectionSortKeys {
        BEST_SELLING, COLLECTION_DEFAULT, CREATED, ID, MANUAL, PRICE, RELEVANCE, TITLE, UNKNOWN_VALUE;
    }

    public enum ProductSortKeys {
        BEST_SELLING, CREATED_AT, ID, PRICE, PRODUCT_TYPE, RELEVANCE, TITLE, UPDATED_AT, VENDOR, UNKNOWN_VALUE;
    }

    public enum SearchSortKeys {
        PRICE, RELEVANCE, UNKNOWN_VALUE;
    }

    public enum SearchUnavailableProductsType {
        HIDE, LAST, SHOW, UNKNOWN_VALUE;
    }

    // ---------------------------------------------------------------- roots

    public static class QueryRootQuery extends Q<QueryRootQuery> {
        QueryRootQuery(StringBuilder b) { super(b); }
        public QueryRootQuery node(ID id, Def<NodeQuery> d) { return f("node", null, NodeQuery::new, d, "id", id); }
        public QueryRootQuery nodes(List<ID> ids, Def<NodeQuery> d) { return f("nodes", null, NodeQuery::new, d, "ids", ids); }
        public QueryRootQuery product(ArgsDef a, Def<ProductQuery> d) { return f("product", a, ProductQuery::new, d); }
        public QueryRootQuery products(ArgsDef a, Def<ProductConnectionQuery> d) { return f("products", a, ProductConnectionQuery::new, d); }
        public QueryRootQuery collection(ArgsDef a, Def<CollectionQuery> d) { return f("collection", a, CollectionQuery::new, d); }
        public QueryRootQuery collections(ArgsDef a, Def<CollectionConnectionQuery> d) { return f("collections", a, CollectionConnectionQuery::new, d); }
        public QueryRootQuery search(String query, ArgsDef a, Def<SearchResultItemConnectionQuery> d) { return f("search", a, SearchResultItemConnectionQuery::new, d, "query", query); }
        public QueryRootQuery predictiveSearch(String query, ArgsDef a, Def<PredictiveSearchResultQuery> d) { return f("predictiveSearch", a, PredictiveSearchResultQuery::new, d, "query", query); }
        public QueryRootQuery cart(ID id, Def<CartQuery> d) { return f("cart", null, CartQuery::new, d, "id", id); }
        public QueryRootQuery customer(String customerAccessToken, Def<CustomerQuery> d) { return f("customer", null, CustomerQuery::new, d, "customerAccessToken", customerAccessToken); }
        public QueryRootQuery shop(Def<ShopQuery> d) { return f("shop", ShopQuery::new, d); }
        public QueryRootQuery localization(Def<LocalizationQuery> d) { return f("localization", LocalizationQuery::new, d); }
    }

    public static class QueryRoot extends R<QueryRoot> {
        public Node getNode() { return v("node"); }
        public List<Node> getNodes() { return v("nodes"); }
        public Product getProduct() { return v("product"); }
        public ProductConnection getProducts() { return v("products"); }
        public Collection getCollection() { return v("collection"); }
        public CollectionConnection getCollections() { return v("collections"); }
        public Cart getCart() { return v("cart"); }
        public Customer getCustomer() { return v("customer"); }
        public Shop getShop() { return v("shop"); }
        public Localization getLocalization() { return v("localization"); }
    }

    public static class MutationQuery extends Q<MutationQuery> {
        MutationQuery(StringBuilder b) { super(b); }
        public MutationQuery cartCreate(ArgsDef a, Def<CartPayloadQuery> d) { return f("cartCreate", a, CartPayloadQuery::new, d); }
        public MutationQuery cartAttributesUpdate(List<AttributeInput> attributes, ID cartId, Def<CartPayloadQuery> d) { return f("cartAttributesUpdate", null, CartPayloadQuery::new, d, "attributes", attributes, "cartId", cartId); }
        public MutationQuery cartNoteUpdate(ID cartId, String note, Def<CartPayloadQuery> d) { return f("cartNoteUpdate", null, CartPayloadQuery::new, d, "cartId", cartId, "note", note); }
        public MutationQuery cartBuyerIdentityUpdate(ID cartId, CartBuyerIdentityInput buyerIdentity, Def<CartPayloadQuery> d) { return f("cartBuyerIdentityUpdate", null, CartPayloadQuery::new, d, "cartId", cartId, "buyerIdentity", buyerIdentity); }
        public MutationQuery cartLinesAdd(List<CartLineInput> lines, ID cartId, Def<CartPayloadQuery> d) { return f("cartLinesAdd", null, CartPayloadQuery::new, d, "lines", lines, "cartId", cartId); }
        public MutationQuery cartLinesRemove(ID cartId, List<ID> lineIds, Def<CartPayloadQuery> d) { return f("cartLinesRemove", null, CartPayloadQuery::new, d, "cartId", cartId, "lineIds", lineIds); }
        public MutationQuery cartLinesUpdate(ID cartId, List<CartLineUpdateInput> lines, Def<CartPayloadQuery> d) { return f("cartLinesUpdate", null, CartPayloadQuery::new, d, "cartId", cartId, "lines", lines); }
        public MutationQuery cartDiscountCodesUpdate(ID cartId, ArgsDef a, Def<CartPayloadQuery> d) { return f("cartDiscountCodesUpdate", a, CartPayloadQuery::new, d, "cartId", cartId); }
        public MutationQuery checkoutCreate(CheckoutCreateInput input, ArgsDef a, Def<CheckoutPayloadQuery> d) { return f("checkoutCreate", a, CheckoutPayloadQuery::new, d, "input", input); }
        public MutationQuery checkoutDiscountCodeApplyV2(String discountCode, ID checkoutId, Def<CheckoutPayloadQuery> d) { return f("checkoutDiscountCodeApplyV2", null, CheckoutPayloadQuery::new, d, "discountCode", discountCode, "checkoutId", checkoutId); }
        public MutationQuery checkoutDiscountCodeRemove(ID checkoutId, Def<CheckoutPayloadQuery> d) { return f("checkoutDiscountCodeRemove", null, CheckoutPayloadQuery::new, d, "checkoutId", checkoutId); }
        public MutationQuery checkoutGiftCardsAppend(List<String> giftCardCodes, ID checkoutId, Def<CheckoutPayloadQuery> d) { return f("checkoutGiftCardsAppend", null, CheckoutPayloadQuery::new, d, "giftCardCodes", giftCardCodes, "checkoutId", checkoutId); }
        public MutationQuery checkoutShippingAddressUpdateV2(MailingAddressInput shippingAddress, ID checkoutId, Def<CheckoutPayloadQuery> d) { return f("checkoutShippingAddressUpdateV2", null, CheckoutPayloadQuery::new, d, "shippingAddress", shippingAddress, "checkoutId", checkoutId); }
        public MutationQuery checkoutShippingLineUpdate(ID checkoutId, String shippingRateHandle, Def<CheckoutPayloadQuery> d) { return f("checkoutShippingLineUpdate", null, CheckoutPayloadQuery::new, d, "checkoutId", checkoutId, "shippingRateHandle", shippingRateHandle); }
        public MutationQuery checkoutEmailUpdateV2(ID checkoutId, String email, Def<CheckoutPayloadQuery> d) { return f("checkoutEmailUpdateV2", null, CheckoutPayloadQuery::new, d, "checkoutId", checkoutId, "email", email); }
        public MutationQuery checkoutAttributesUpdateV2(ID checkoutId, CheckoutAttributesUpdateV2Input input, Def<CheckoutPayloadQuery> d) { return f("checkoutAttributesUpdateV2", null, CheckoutPayloadQuery::new, d, "checkoutId", checkoutId, "input", input); }
        public MutationQuery checkoutLineItemsReplace(List<CheckoutLineItemInput> lineItems, ID checkoutId, Def<CheckoutPayloadQuery> d) { return f("checkoutLineItemsReplace", null, CheckoutPayloadQuery::new, d, "lineItems", lineItems, "checkoutId", checkoutId); }
        public MutationQuery checkoutCompleteWithCreditCardV2(ID checkoutId, CreditCardPaymentInputV2 payment, Def<CheckoutPayloadQuery> d) { return f("checkoutCompleteWithCreditCardV2", null, CheckoutPayloadQuery::new, d, "checkoutId", checkoutId, "payment", payment); }
        public MutationQuery checkoutCompleteFree(ID checkoutId, Def<CheckoutPayloadQuery> d) { return f("checkoutCompleteFree", null, CheckoutPayloadQuery::new, d, "checkoutId", checkoutId); }
        public MutationQuery customerCreate(CustomerCreateInput input, Def<CustomerPayloadQuery> d) { return f("customerCreate", null, CustomerPayloadQuery::new, d, "input", input); }
        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, Def<CustomerPayloadQuery> d) { return f("customerAccessTokenCreate", null, CustomerPayloadQuery::new, d, "input", input); }
        public MutationQuery customerAccessTokenCreateWithMultipass(String multipassToken, Def<CustomerPayloadQuery> d) { return f("customerAccessTokenCreateWithMultipass", null, CustomerPayloadQuery::new, d, "multipassToken", multipassToken); }
        public MutationQuery customerRecover(String email, Def<CustomerPayloadQuery> d) { return f("customerRecover", null, CustomerPayloadQuery::new, d, "email", email); }
    }

    public static class Mutation extends R<Mutation> {
        public CartCreatePayload getCartCreate() { return v("cartCreate"); }
        public CartAttributesUpdatePayload getCartAttributesUpdate() { return v("cartAttributesUpdate"); }
        public CartNoteUpdatePayload getCartNoteUpdate() { return v("cartNoteUpdate"); }
        public CartBuyerIdentityUpdatePayload getCartBuyerIdentityUpdate() { return v("cartBuyerIdentityUpdate"); }
        public CartLinesAddPayload getCartLinesAdd() { return v("cartLinesAdd"); }
        public CartLinesRemovePayload getCartLinesRemove() { return v("cartLinesRemove"); }
        public CartLinesUpdatePayload getCartLinesUpdate() { return v("cartLinesUpdate"); }
        public CartDiscountCodesUpdatePayload getCartDiscountCodesUpdate() { return v("cartDiscountCodesUpdate"); }
        public CheckoutCreatePayload getCheckoutCreate() { return v("checkoutCreate"); }
        public CheckoutDiscountCodeApplyV2Payload getCheckoutDiscountCodeApplyV2() { return v("checkoutDiscountCodeApplyV2"); }
        public CheckoutDiscountCodeRemovePayload getCheckoutDiscountCodeRemove() { return v("checkoutDiscountCodeRemove"); }
        public CheckoutGiftCardsAppendPayload getCheckoutGiftCardsAppend() { return v("checkoutGiftCardsAppend"); }
        public CheckoutShippingAddressUpdateV2Payload getCheckoutShippingAddressUpdateV2() { return v("checkoutShippingAddressUpdateV2"); }
        public CheckoutShippingLineUpdatePayload getCheckoutShippingLineUpdate() { return v("checkoutShippingLineUpdate"); }
        public CheckoutEmailUpdateV2Payload getCheckoutEmailUpdateV2() { return v("checkoutEmailUpdateV2"); }
        public CheckoutAttributesUpdateV2Payload getCheckoutAttributesUpdateV2() { return v("checkoutAttributesUpdateV2"); }
        public CheckoutLineItemsReplacePayload getCheckoutLineItemsReplace() { return v("checkoutLineItemsReplace"); }
        public CheckoutCompleteWithCreditCardV2Payload getCheckoutCompleteWithCreditCardV2() { return v("checkoutCompleteWithCreditCardV2"); }
        public CheckoutCompleteFreePayload getCheckoutCompleteFree() { return v("checkoutCompleteFree"); }
        public CustomerCreatePayload getCustomerCreate() { return v("customerCreate"); }
        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() { return v("customerAccessTokenCreate"); }
        public CustomerAccessTokenCreateWithMultipassPayload getCustomerAccessTokenCreateWithMultipass() { return v("customerAccessTokenCreateWithMultipass"); }
        public CustomerRecoverPayload getCustomerRecover() { return v("customerRecover"); }
    }

    // ---------------------------------------------------------------- mutation payloads (one selection class per family)

    public static class CartPayloadQuery extends Q<CartPayloadQuery> {
        CartPayloadQuery(StringBuilder b) { super(b); }
        public CartPayloadQuery cart(Def<CartQuery> d) { return f("cart", CartQuery::new, d); }
        public CartPayloadQuery userErrors(Def<CartUserErrorQuery> d) { return f("userErrors", CartUserErrorQuery::new, d); }
    }

    public static abstract class CartPayload<T extends CartPayload<T>> extends R<T> {
        public Cart getCart() { return v("cart"); }
        public List<CartUserError> getUserErrors() { return v("userErrors"); }
    }

    public static class CartCreatePayload extends CartPayload<CartCreatePayload> {}
    public static class CartAttributesUpdatePayload extends CartPayload<CartAttributesUpdatePayload> {}
    public static class CartNoteUpdatePayload extends CartPayload<CartNoteUpdatePayload> {}
    public static class CartBuyerIdentityUpdatePayload extends CartPayload<CartBuyerIdentityUpdatePayload> {}
    public static class CartLinesAddPayload extends CartPayload<CartLinesAddPayload> {}
    public static class CartLinesRemovePayload extends CartPayload<CartLinesRemovePayload> {}
    public static class CartLinesUpdatePayload extends CartPayload<CartLinesUpdatePayload> {}
    public static class CartDiscountCodesUpdatePayload extends CartPayload<CartDiscountCodesUpdatePayload> {}

    public static class CheckoutPayloadQuery extends Q<CheckoutPayloadQuery> {
        CheckoutPayloadQuery(StringBuilder b) { super(b); }
        public CheckoutPayloadQuery checkout(Def<CheckoutQuery> d) { return f("checkout", CheckoutQuery::new, d); }
        public CheckoutPayloadQuery checkoutUserErrors(Def<CheckoutUserErrorQuery> d) { return f("checkoutUserErrors", CheckoutUserErrorQuery::new, d); }
        public CheckoutPayloadQuery userErrors(Def<CheckoutUserErrorQuery> d) { return f("userErrors", CheckoutUserErrorQuery::new, d); }
        public CheckoutPayloadQuery payment(Def<PaymentQuery> d) { return f("payment", PaymentQuery::new, d); }
        public CheckoutPayloadQuery queueToken() { return f("queueToken"); }
    }

    public static abstract class CheckoutPayload<T extends CheckoutPayload<T>> extends R<T> {
        public Checkout getCheckout() { return v("checkout"); }
        public List<CheckoutUserError> getCheckoutUserErrors() { return v("checkoutUserErrors"); }
        public List<CheckoutUserError> getUserErrors() { return v("userErrors"); }
        public Payment getPayment() { return v("payment"); }
        public String getQueueToken() { return v("queueToken"); }
    }

    public static class CheckoutCreatePayload extends CheckoutPayload<CheckoutCreatePayload> {}
    public static class CheckoutDiscountCodeApplyV2Payload extends CheckoutPayload<CheckoutDiscountCodeApplyV2Payload> {}
    public static class CheckoutDiscountCodeRemovePayload extends CheckoutPayload<CheckoutDiscountCodeRemovePayload> {}
    public static class CheckoutGiftCardsAppendPayload extends CheckoutPayload<CheckoutGiftCardsAppendPayload> {}
    public static class CheckoutShippingAddressUpdateV2Payload extends CheckoutPayload<CheckoutShippingAddressUpdateV2Payload> {}
    public static class CheckoutShippingLineUpdatePayload extends CheckoutPayload<CheckoutShippingLineUpdatePayload> {}
    public static class CheckoutEmailUpdateV2Payload extends CheckoutPayload<CheckoutEmailUpdateV2Payload> {}
    public static class CheckoutAttributesUpdateV2Payload extends CheckoutPayload<CheckoutAttributesUpdateV2Payload> {}
    public static class CheckoutLineItemsReplacePayload extends CheckoutPayload<CheckoutLineItemsReplacePayload> {}
    public static class CheckoutCompleteWithCreditCardV2Payload extends CheckoutPayload<CheckoutCompleteWithCreditCardV2Payload> {}
    public static class CheckoutCompleteFreePayload extends CheckoutPayload<CheckoutCompleteFreePayload> {}

    public static class CustomerPayloadQuery extends Q<CustomerPayloadQuery> {
        CustomerPayloadQuery(StringBuilder b) { super(b); }
        public CustomerPayloadQuery customer(Def<CustomerQuery> d) { return f("customer", CustomerQuery::new, d); }
        public CustomerPayloadQuery customerAccessToken(Def<CustomerAccessTokenQuery> d) { return f("customerAccessToken", CustomerAccessTokenQuery::new, d); }
        public CustomerPayloadQuery customerUserErrors(Def<CustomerUserErrorQuery> d) { return f("customerUserErrors", CustomerUserErrorQuery::new, d); }
    }

    public static abstract class CustomerPayload<T extends CustomerPayload<T>> extends R<T> {
        public Customer getCustomer() { return v("customer"); }
        public CustomerAccessToken getCustomerAccessToken() { return v("customerAccessToken"); }
        public List<CustomerUserError> getCustomerUserErrors() { return v("customerUserErrors"); }
    }

    public static class CustomerCreatePayload extends CustomerPayload<CustomerCreatePayload> {}
    public static class CustomerAccessTokenCreatePayload extends CustomerPayload<CustomerAccessTokenCreatePayload> {}
    public static class CustomerAccessTokenCreateWithMultipassPayload extends CustomerPayload<CustomerAccessTokenCreateWithMultipassPayload> {}
    public static class CustomerRecoverPayload extends CustomerPayload<CustomerRecoverPayload> {}

    public static class CartUserErrorQuery extends Q<CartUserErrorQuery> {
        CartUserErrorQuery(StringBuilder b) { super(b); }
        public CartUserErrorQuery code() { return f("code"); }
        public CartUserErrorQuery field() { return f("field"); }
        public CartUserErrorQuery message() { return f("message"); }
    }

    public static class CartUserError extends R<CartUserError> {
        public CartErrorCode getCode() { return v("code"); }
        public List<String> getField() { return v("field"); }
        public String getMessage() { return v("message"); }
    }

    public static class CheckoutUserErrorQuery extends Q<CheckoutUserErrorQuery> {
        CheckoutUserErrorQuery(StringBuilder b) { super(b); }
        public CheckoutUserErrorQuery code() { return f("code"); }
        public CheckoutUserErrorQuery field() { return f("field"); }
        public CheckoutUserErrorQuery message() { return f("message"); }
    }

    public static class CheckoutUserError extends R<CheckoutUserError> {
        public CheckoutErrorCode getCode() { return v("code"); }
        public List<String> getField() { return v("field"); }
        public String getMessage() { return v("message"); }
    }

    public static class CustomerUserErrorQuery extends Q<CustomerUserErrorQuery> {
        CustomerUserErrorQuery(StringBuilder b) { super(b); }
        public CustomerUserErrorQuery code() { return f("code"); }
        public CustomerUserErrorQuery field() { return f("field"); }
        public CustomerUserErrorQuery message() { return f("message"); }
    }

    public static class CustomerUserError extends R<CustomerUserError> {
        public CustomerErrorCode getCode() { return v("code"); }
        public String getMessage() { return v("message"); }
    }

    // ---------------------------------------------------------------- interfaces and unions (class chosen by __typename)

    public interface Node extends Serializable {
        Object get(String field);
        default ID getId() { return (ID) get("id"); }
    }

    public static class UnknownNode extends R<UnknownNode> implements Node {}

    public static class NodeQuery extends Q<NodeQuery> {
        NodeQuery(StringBuilder b) { super(b, "__typename"); }
        public NodeQuery id() { return f("id"); }
        public NodeQuery onProduct(Def<ProductQuery> d) { return on("Product", ProductQuery::new, d); }
        public NodeQuery onProductVariant(Def<ProductVariantQuery> d) { return on("ProductVariant", ProductVariantQuery::new, d); }
        public NodeQuery onCollection(Def<CollectionQuery> d) { return on("Collection", CollectionQuery::new, d); }
        public NodeQuery onCheckout(Def<CheckoutQuery> d) { return on("Checkout", CheckoutQuery::new, d); }
        public NodeQuery onPayment(Def<PaymentQuery> d) { return on("Payment", PaymentQuery::new, d); }
    }

    public static class PageInfoQuery extends Q<PageInfoQuery> {
        PageInfoQuery(StringBuilder b) { super(b); }
        public PageInfoQuery hasNextPage() { return f("hasNextPage"); }
        public PageInfoQuery endCursor() { return f("endCursor"); }
    }

    // ---------------------------------------------------------------- products

    public static class ProductConnectionQuery extends Q<ProductConnectionQuery> {
        ProductConnectionQuery(StringBuilder b) { super(b); }
        public ProductConnectionQuery pageInfo(Def<PageInfoQuery> d) { return f("pageInfo", PageInfoQuery::new, d); }
        public ProductConnectionQuery edges(Def<ProductEdgeQuery> d) { return f("edges", ProductEdgeQuery::new, d); }
        public ProductConnectionQuery filters(Def<FilterQuery> d) { return f("filters", FilterQuery::new, d); }
    }

    public static class ProductConnection extends R<ProductConnection> {
        public List<ProductEdge> getEdges() { return v("edges"); }
    }

    public static class ProductEdgeQuery extends Q<ProductEdgeQuery> {
        ProductEdgeQuery(StringBuilder b) { super(b); }
        public ProductEdgeQuery cursor() { return f("cursor"); }
        public ProductEdgeQuery node(Def<ProductQuery> d) { return f("node", ProductQuery::new, d); }
    }

    public static class ProductEdge extends R<ProductEdge> {
        public String getCursor() { return v("cursor"); }
        public Product getNode() { return v("node"); }
    }

    public static class ProductQuery extends Q<ProductQuery> {
        ProductQuery(StringBuilder b) { super(b, "id"); }
        public ProductQuery title() { return f("title"); }
        public ProductQuery handle() { return f("handle"); }
        public ProductQuery tags() { return f("tags"); }
        public ProductQuery vendor() { return f("vendor"); }
        public ProductQuery productType() { return f("productType"); }
        public ProductQuery availableForSale() { return f("availableForSale"); }
        public ProductQuery onlineStoreUrl() { return f("onlineStoreUrl"); }
        public ProductQuery descriptionHtml() { return f("descriptionHtml"); }
        public ProductQuery requiresSellingPlan() { return f("requiresSellingPlan"); }
        public ProductQuery options(Def<ProductOptionQuery> d) { return f("options", ProductOptionQuery::new, d); }
        public ProductQuery variants(ArgsDef a, Def<ProductVariantConnectionQuery> d) { return f("variants", a, ProductVariantConnectionQuery::new, d); }
        public ProductQuery images(ArgsDef a, Def<ImageConnectionQuery> d) { return f("images", a, ImageConnectionQuery::new, d); }
        public ProductQuery media(ArgsDef a, Def<MediaConnectionQuery> d) { return f("media", a, MediaConnectionQuery::new, d); }
        public ProductQuery collections(ArgsDef a, Def<CollectionConnectionQuery> d) { return f("collections", a, CollectionConnectionQuery::new, d); }
        public ProductQuery sellingPlanGroups(ArgsDef a, Def<SellingPlanGroupConnectionQuery> d) { return f("sellingPlanGroups", a, SellingPlanGroupConnectionQuery::new, d); }
        public ProductQuery compareAtPriceRange(Def<ProductPriceRangeQuery> d) { return f("compareAtPriceRange", ProductPriceRangeQuery::new, d); }
        public ProductQuery priceRange(Def<ProductPriceRangeQuery> d) { return f("priceRange", ProductPriceRangeQuery::new, d); }
        public ProductQuery metafield(String key, ArgsDef a, Def<MetafieldQuery> d) { return f("metafield", a, MetafieldQuery::new, d, "key", key); }
    }

    public static class Product extends R<Product> implements Node {
        public String getTitle() { return v("title"); }
        public String getHandle() { return v("handle"); }
        public List<String> getTags() { return v("tags"); }
        public String getVendor() { return v("vendor"); }
        public String getProductType() { return v("productType"); }
        public Boolean getAvailableForSale() { return v("availableForSale"); }
        public String getOnlineStoreUrl() { return v("onlineStoreUrl"); }
        public String getDescriptionHtml() { return v("descriptionHtml"); }
        public Boolean getRequiresSellingPlan() { return v("requiresSellingPlan"); }
        public List<ProductOption> getOptions() { return v("options"); }
        public ProductVariantConnection getVariants() { return v("variants"); }
        public ImageConnection getImages() { return v("images"); }
        public MediaConnection getMedia() { return v("media"); }
        public CollectionConnection getCollections() { return v("collections"); }
        public SellingPlanGroupConnection getSellingPlanGroups() { return v("sellingPlanGroups"); }
        public ProductPriceRange getCompareAtPriceRange() { return v("compareAtPriceRange"); }
        public ProductPriceRange getPriceRange() { return v("priceRange"); }
        public Metafield getMetafield() { return v("metafield"); }
    }

    public static class ProductOptionQuery extends Q<ProductOptionQuery> {
        ProductOptionQuery(StringBuilder b) { super(b, "id"); }
        public ProductOptionQuery name() { return f("name"); }
        public ProductOptionQuery values() { return f("values"); }
    }

    public static class ProductOption extends R<ProductOption> implements Node {
        public String getName() { return v("name"); }
        public List<String> getValues() { return v("values"); }
    }

    public static class ProductPriceRangeQuery extends Q<ProductPriceRangeQuery> {
        ProductPriceRangeQuery(StringBuilder b) { super(b); }
        public ProductPriceRangeQuery minVariantPrice(Def<MoneyV2Query> d) { return f("minVariantPrice", MoneyV2Query::new, d); }
        public ProductPriceRangeQuery maxVariantPrice(Def<MoneyV2Query> d) { return f("maxVariantPrice", MoneyV2Query::new, d); }
    }

    public static class ProductPriceRange extends R<ProductPriceRange> {
        public MoneyV2 getMinVariantPrice() { return v("minVariantPrice"); }
        public MoneyV2 getMaxVariantPrice() { return v("maxVariantPrice"); }
    }

    public static class ProductVariantConnectionQuery extends Q<ProductVariantConnectionQuery> {
        ProductVariantConnectionQuery(StringBuilder b) { super(b); }
        public ProductVariantConnectionQuery pageInfo(Def<PageInfoQuery> d) { return f("pageInfo", PageInfoQuery::new, d); }
        public ProductVariantConnectionQuery edges(Def<ProductVariantEdgeQuery> d) { return f("edges", ProductVariantEdgeQuery::new, d); }
    }

    public static class ProductVariantConnection extends R<ProductVariantConnection> {
        public List<ProductVariantEdge> getEdges() { return v("edges"); }
    }

    public static class ProductVariantEdgeQuery extends Q<ProductVariantEdgeQuery> {
        ProductVariantEdgeQuery(StringBuilder b) { super(b); }
        public ProductVariantEdgeQuery cursor() { return f("cursor"); }
        public ProductVariantEdgeQuery node(Def<ProductVariantQuery> d) { return f("node", ProductVariantQuery::new, d); }
    }

    public static class ProductVariantEdge extends R<ProductVariantEdge> {
        public ProductVariant getNode() { return v("node"); }
    }

    public static class ProductVariantQuery extends Q<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder b) { super(b, "id"); }
        public ProductVariantQuery title() { return f("title"); }
        public ProductVariantQuery availableForSale() { return f("availableForSale"); }
        public ProductVariantQuery sku() { return f("sku"); }
        public ProductVariantQuery price(Def<MoneyV2Query> d) { return f("price", MoneyV2Query::new, d); }
        public ProductVariantQuery compareAtPrice(Def<MoneyV2Query> d) { return f("compareAtPrice", MoneyV2Query::new, d); }
        public ProductVariantQuery selectedOptions(Def<SelectedOptionQuery> d) { return f("selectedOptions", SelectedOptionQuery::new, d); }
        public ProductVariantQuery image(Def<ImageQuery> d) { return f("image", ImageQuery::new, d); }
        public ProductVariantQuery product(Def<ProductQuery> d) { return f("product", ProductQuery::new, d); }
        public ProductVariantQuery sellingPlanAllocations(ArgsDef a, Def<SellingPlanAllocationConnectionQuery> d) { return f("sellingPlanAllocations", a, SellingPlanAllocationConnectionQuery::new, d); }
        public ProductVariantQuery metafield(String key, ArgsDef a, Def<MetafieldQuery> d) { return f("metafield", a, MetafieldQuery::new, d, "key", key); }
    }

    public static class ProductVariant extends R<ProductVariant> implements Node, Merchandise {
        public String getTitle() { return v("title"); }
        public Boolean getAvailableForSale() { return v("availableForSale"); }
        public String getSku() { return v("sku"); }
        public MoneyV2 getPrice() { return v("price"); }
        public MoneyV2 getCompareAtPrice() { return v("compareAtPrice"); }
        public List<SelectedOption> getSelectedOptions() { return v("selectedOptions"); }
        public Image getImage() { return v("image"); }
        public Product getProduct() { return v("product"); }
        public SellingPlanAllocationConnection getSellingPlanAllocations() { return v("sellingPlanAllocations"); }
        public Metafield getMetafield() { return v("metafield"); }
    }

    public static class SelectedOptionQuery extends Q<SelectedOptionQuery> {
        SelectedOptionQuery(StringBuilder b) { super(b); }
        public SelectedOptionQuery name() { return f("name"); }
        public SelectedOptionQuery value() { return f("value"); }
    }

    public static class SelectedOption extends R<SelectedOption> {
        public String getName() { return v("name"); }
        public String getValue() { return v("value"); }
    }

    public static class MoneyV2Query extends Q<MoneyV2Query> {
        MoneyV2Query(StringBuilder b) { super(b); }
        public MoneyV2Query amount() { return f("amount"); }
        public MoneyV2Query currencyCode() { return f("currencyCode"); }
    }

    public static class MoneyV2 extends R<MoneyV2> {
        public String getAmount() { return v("amount"); }
        public BigDecimal getAmountAsDecimal() { return getAmount() == null ? null : new BigDecimal(getAmount()); }
        public CurrencyCode getCurrencyCode() { return v("currencyCode"); }
        public MoneyV2 setAmount(String v) { return put("amount", v); }
        public MoneyV2 setCurrencyCode(CurrencyCode v) { return put("currencyCode", v); }
    }

    public static class MetafieldQuery extends Q<MetafieldQuery> {
        MetafieldQuery(StringBuilder b) { super(b, "id"); }
        public MetafieldQuery key() { return f("key"); }
        public MetafieldQuery namespace() { return f("namespace"); }
        public MetafieldQuery value() { return f("value"); }
    }

    public static class Metafield extends R<Metafield> implements Node {
        public String getKey() { return v("key"); }
        public String getNamespace() { return v("namespace"); }
        public String getValue() { return v("value"); }
    }

    public static class ImageConnectionQuery extends Q<ImageConnectionQuery> {
        ImageConnectionQuery(StringBuilder b) { super(b); }
        public ImageConnectionQuery pageInfo(Def<PageInfoQuery> d) { return f("pageInfo", PageInfoQuery::new, d); }
        public ImageConnectionQuery edges(Def<ImageEdgeQuery> d) { return f("edges", ImageEdgeQuery::new, d); }
    }

    public static class ImageConnection extends R<ImageConnection> {
        public List<ImageEdge> getEdges() { return v("edges"); }
    }

    public static class ImageEdgeQuery extends Q<ImageEdgeQuery> {
        ImageEdgeQuery(StringBuilder b) { super(b); }
        public ImageEdgeQuery cursor() { return f("cursor"); }
        public ImageEdgeQuery node(Def<ImageQuery> d) { return f("node", ImageQuery::new, d); }
    }

    public static class ImageEdge extends R<ImageEdge> {
        public Image getNode() { return v("node"); }
    }

    public static class ImageQuery extends Q<ImageQuery> {
        ImageQuery(StringBuilder b) { super(b); }
        public ImageQuery altText() { return f("altText"); }
        public ImageQuery url() { return f("url"); }
    }

    public static class Image extends R<Image> {
        public String getAltText() { return v("altText"); }
        public String getUrl() { return v("url"); }
    }

    public static class MediaConnectionQuery extends Q<MediaConnectionQuery> {
        MediaConnectionQuery(StringBuilder b) { super(b); }
        public MediaConnectionQuery pageInfo(Def<PageInfoQuery> d) { return f("pageInfo", PageInfoQuery::new, d); }
        public MediaConnectionQuery edges(Def<MediaEdgeQuery> d) { return f("edges", MediaEdgeQuery::new, d); }
    }

    public static class MediaConnection extends R<MediaConnection> {
        public List<MediaEdge> getEdges() { return v("edges"); }
    }

    public static class MediaEdgeQuery extends Q<MediaEdgeQuery> {
        MediaEdgeQuery(StringBuilder b) { super(b); }
        public MediaEdgeQuery node(Def<MediaQuery> d) { return f("node", MediaQuery::new, d); }
    }

    public static class MediaEdge extends R<MediaEdge> {
        public Media getNode() { return v("node"); }
    }

    public interface Media extends Serializable {}

    public static class UnknownMedia extends R<UnknownMedia> implements Media {}

    public static class MediaQuery extends Q<MediaQuery> {
        MediaQuery(StringBuilder b) { super(b, "__typename"); }
        public MediaQuery onVideo(Def<VideoQuery> d) { return on("Video", VideoQuery::new, d); }
        public MediaQuery onExternalVideo(Def<ExternalVideoQuery> d) { return on("ExternalVideo", ExternalVideoQuery::new, d); }
    }

    public static class VideoQuery extends Q<VideoQuery> {
        VideoQuery(StringBuilder b) { super(b, "id"); }
        public VideoQuery sources(Def<VideoSourceQuery> d) { return f("sources", VideoSourceQuery::new, d); }
    }

    public static class Video extends R<Video> implements Node, Media {
        public List<VideoSource> getSources() { return v("sources"); }
    }

    public static class VideoSourceQuery extends Q<VideoSourceQuery> {
        VideoSourceQuery(StringBuilder b) { super(b); }
        public VideoSourceQuery mimeType() { return f("mimeType"); }
        public VideoSourceQuery url() { return f("url"); }
        public VideoSourceQuery height() { return f("height"); }
        public VideoSourceQuery width() { return f("width"); }
    }

    public static class VideoSource extends R<VideoSource> {
        public String getMimeType() { return v("mimeType"); }
        public Integer getHeight() { return v("height"); }
        public Integer getWidth() { return v("width"); }
    }

    public static class ExternalVideoQuery extends Q<ExternalVideoQuery> {
        ExternalVideoQuery(StringBuilder b) { super(b, "id"); }
        public ExternalVideoQuery originUrl() { return f("originUrl"); }
    }

    public static class ExternalVideo extends R<ExternalVideo> implements Node, Media {
    }

    // ---------------------------------------------------------------- selling plans

    public static class SellingPlanAllocationConnectionQuery extends Q<SellingPlanAllocationConnectionQuery> {
        SellingPlanAllocationConnectionQuery(StringBuilder b) { super(b); }
        public SellingPlanAllocationConnectionQuery edges(Def<SellingPlanAllocationEdgeQuery> d) { return f("edges", SellingPlanAllocationEdgeQuery::new, d); }
    }

    public static class SellingPlanAllocationConnection extends R<SellingPlanAllocationConnection> {
        public List<SellingPlanAllocationEdge> getEdges() { return v("edges"); }
    }

    public static class SellingPlanAllocationEdgeQuery extends Q<SellingPlanAllocationEdgeQuery> {
        SellingPlanAllocationEdgeQuery(StringBuilder b) { super(b); }
        public SellingPlanAllocationEdgeQuery node(Def<SellingPlanAllocationQuery> d) { return f("node", SellingPlanAllocationQuery::new, d); }
    }

    public static class SellingPlanAllocationEdge extends R<SellingPlanAllocationEdge> {
        public SellingPlanAllocation getNode() { return v("node"); }
    }

    public static class SellingPlanAllocationQuery extends Q<SellingPlanAllocationQuery> {
        SellingPlanAllocationQuery(StringBuilder b) { super(b); }
        public SellingPlanAllocationQuery sellingPlan(Def<SellingPlanQuery> d) { return f("sellingPlan", SellingPlanQuery::new, d); }
        public SellingPlanAllocationQuery priceAdjustments(Def<SellingPlanAllocationPriceAdjustmentQuery> d) { return f("priceAdjustments", SellingPlanAllocationPriceAdjustmentQuery::new, d); }
    }

    public static class SellingPlanAllocation extends R<SellingPlanAllocation> {
        public SellingPlan getSellingPlan() { return v("sellingPlan"); }
        public List<SellingPlanAllocationPriceAdjustment> getPriceAdjustments() { return v("priceAdjustments"); }
    }

    public static class SellingPlanAllocationPriceAdjustmentQuery extends Q<SellingPlanAllocationPriceAdjustmentQuery> {
        SellingPlanAllocationPriceAdjustmentQuery(StringBuilder b) { super(b); }
        public SellingPlanAllocationPriceAdjustmentQuery price(Def<MoneyV2Query> d) { return f("price", MoneyV2Query::new, d); }
        public SellingPlanAllocationPriceAdjustmentQuery compareAtPrice(Def<MoneyV2Query> d) { return f("compareAtPrice", MoneyV2Query::new, d); }
        public SellingPlanAllocationPriceAdjustmentQuery perDeliveryPrice(Def<MoneyV2Query> d) { return f("perDeliveryPrice", MoneyV2Query::new, d); }
        public SellingPlanAllocationPriceAdjustmentQuery unitPrice(Def<MoneyV2Query> d) { return f("unitPrice", MoneyV2Query::new, d); }
    }

    public static class SellingPlanAllocationPriceAdjustment extends R<SellingPlanAllocationPriceAdjustment> {
        public MoneyV2 getPrice() { return v("price"); }
        public MoneyV2 getCompareAtPrice() { return v("compareAtPrice"); }
        public MoneyV2 getPerDeliveryPrice() { return v("perDeliveryPrice"); }
        public MoneyV2 getUnitPrice() { return v("unitPrice"); }
    }

    public static class SellingPlanQuery extends Q<SellingPlanQuery> {
        SellingPlanQuery(StringBuilder b) { super(b); }
        public SellingPlanQuery id() { return f("id"); }
        public SellingPlanQuery name() { return f("name"); }
        public SellingPlanQuery description() { return f("description"); }
        public SellingPlanQuery recurringDeliveries() { return f("recurringDeliveries"); }
        public SellingPlanQuery options(Def<SellingPlanOptionQuery> d) { return f("options", SellingPlanOptionQuery::new, d); }
        public SellingPlanQuery priceAdjustments(Def<SellingPlanPriceAdjustmentQuery> d) { return f("priceAdjustments", SellingPlanPriceAdjustmentQuery::new, d); }
    }

    public static class SellingPlan extends R<SellingPlan> {
        public ID getId() { return v("id"); }
        public String getName() { return v("name"); }
        public String getDescription() { return v("description"); }
        public Boolean getRecurringDeliveries() { return v("recurringDeliveries"); }
        public List<SellingPlanOption> getOptions() { return v("options"); }
        public List<SellingPlanPriceAdjustment> getPriceAdjustments() { return v("priceAdjustments"); }
    }

    public static class SellingPlanOptionQuery extends Q<SellingPlanOptionQuery> {
        SellingPlanOptionQuery(StringBuilder b) { super(b); }
        public SellingPlanOptionQuery name() { return f("name"); }
        public SellingPlanOptionQuery value() { return f("value"); }
    }

    public static class SellingPlanOption extends R<SellingPlanOption> {
        public String getName() { return v("name"); }
        public String getValue() { return v("value"); }
    }

    public static class SellingPlanPriceAdjustmentQuery extends Q<SellingPlanPriceAdjustmentQuery> {
        SellingPlanPriceAdjustmentQuery(StringBuilder b) { super(b); }
        public SellingPlanPriceAdjustmentQuery orderCount() { return f("orderCount"); }
        public SellingPlanPriceAdjustmentQuery adjustmentValue(Def<SellingPlanPriceAdjustmentValueQuery> d) { return f("adjustmentValue", SellingPlanPriceAdjustmentValueQuery::new, d); }
    }

    public static class SellingPlanPriceAdjustment extends R<SellingPlanPriceAdjustment> {
        public Integer getOrderCount() { return v("orderCount"); }
        public SellingPlanPriceAdjustmentValue getAdjustmentValue() { return v("adjustmentValue"); }
    }

    public interface SellingPlanPriceAdjustmentValue extends Serializable {}

    public static class UnknownSellingPlanPriceAdjustmentValue extends R<UnknownSellingPlanPriceAdjustmentValue> implements SellingPlanPriceAdjustmentValue {}

    public static class SellingPlanPriceAdjustmentValueQuery extends Q<SellingPlanPriceAdjustmentValueQuery> {
        SellingPlanPriceAdjustmentValueQuery(StringBuilder b) { super(b, "__typename"); }
        public SellingPlanPriceAdjustmentValueQuery onSellingPlanFixedAmountPriceAdjustment(Def<SellingPlanFixedAmountPriceAdjustmentQuery> d) { return on("SellingPlanFixedAmountPriceAdjustment", SellingPlanFixedAmountPriceAdjustmentQuery::new, d); }
        public SellingPlanPriceAdjustmentValueQuery onSellingPlanFixedPriceAdjustment(Def<SellingPlanFixedPriceAdjustmentQuery> d) { return on("SellingPlanFixedPriceAdjustment", SellingPlanFixedPriceAdjustmentQuery::new, d); }
        public SellingPlanPriceAdjustmentValueQuery onSellingPlanPercentagePriceAdjustment(Def<SellingPlanPercentagePriceAdjustmentQuery> d) { return on("SellingPlanPercentagePriceAdjustment", SellingPlanPercentagePriceAdjustmentQuery::new, d); }
    }

    public static class SellingPlanFixedAmountPriceAdjustmentQuery extends Q<SellingPlanFixedAmountPriceAdjustmentQuery> {
        SellingPlanFixedAmountPriceAdjustmentQuery(StringBuilder b) { super(b); }
        public SellingPlanFixedAmountPriceAdjustmentQuery adjustmentAmount(Def<MoneyV2Query> d) { return f("adjustmentAmount", MoneyV2Query::new, d); }
    }

    public static class SellingPlanFixedAmountPriceAdjustment extends R<SellingPlanFixedAmountPriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public MoneyV2 getAdjustmentAmount() { return v("adjustmentAmount"); }
    }

    public static class SellingPlanFixedPriceAdjustmentQuery extends Q<SellingPlanFixedPriceAdjustmentQuery> {
        SellingPlanFixedPriceAdjustmentQuery(StringBuilder b) { super(b); }
        public SellingPlanFixedPriceAdjustmentQuery price(Def<MoneyV2Query> d) { return f("price", MoneyV2Query::new, d); }
    }

    public static class SellingPlanFixedPriceAdjustment extends R<SellingPlanFixedPriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public MoneyV2 getPrice() { return v("price"); }
    }

    public static class SellingPlanPercentagePriceAdjustmentQuery extends Q<SellingPlanPercentagePriceAdjustmentQuery> {
        SellingPlanPercentagePriceAdjustmentQuery(StringBuilder b) { super(b); }
        public SellingPlanPercentagePriceAdjustmentQuery adjustmentPercentage() { return f("adjustmentPercentage"); }
    }

    public static class SellingPlanPercentagePriceAdjustment extends R<SellingPlanPercentagePriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public Integer getAdjustmentPercentage() { return v("adjustmentPercentage"); }
    }

    public static class SellingPlanGroupConnectionQuery extends Q<SellingPlanGroupConnectionQuery> {
        SellingPlanGroupConnectionQuery(StringBuilder b) { super(b); }
        public SellingPlanGroupConnectionQuery edges(Def<SellingPlanGroupEdgeQuery> d) { return f("edges", SellingPlanGroupEdgeQuery::new, d); }
    }

    public static class SellingPlanGroupConnection extends R<SellingPlanGroupConnection> {
        public List<SellingPlanGroupEdge> getEdges() { return v("edges"); }
    }

    public static class SellingPlanGroupEdgeQuery extends Q<SellingPlanGroupEdgeQuery> {
        SellingPlanGroupEdgeQuery(StringBuilder b) { super(b); }
        public SellingPlanGroupEdgeQuery node(Def<SellingPlanGroupQuery> d) { return f("node", SellingPlanGroupQuery::new, d); }
    }

    public static class SellingPlanGroupEdge extends R<SellingPlanGroupEdge> {
        public SellingPlanGroup getNode() { return v("node"); }
    }

    public static class SellingPlanGroupQuery extends Q<SellingPlanGroupQuery> {
        SellingPlanGroupQuery(StringBuilder b) { super(b); }
        public SellingPlanGroupQuery sellingPlans(ArgsDef a, Def<SellingPlanConnectionQuery> d) { return f("sellingPlans", a, SellingPlanConnectionQuery::new, d); }
    }

    public static class SellingPlanGroup extends R<SellingPlanGroup> {
        public SellingPlanConnection getSellingPlans() { return v("sellingPlans"); }
    }

    public static class SellingPlanConnectionQuery extends Q<SellingPlanConnectionQuery> {
        SellingPlanConnectionQuery(StringBuilder b) { super(b); }
        public SellingPlanConnectionQuery edges(Def<SellingPlanEdgeQuery> d) { return f("edges", SellingPlanEdgeQuery::new, d); }
    }

    public static class SellingPlanConnection extends R<SellingPlanConnection> {
        public List<SellingPlanEdge> getEdges() { return v("edges"); }
    }

    public static class SellingPlanEdgeQuery extends Q<SellingPlanEdgeQuery> {
        SellingPlanEdgeQuery(StringBuilder b) { super(b); }
        public SellingPlanEdgeQuery node(Def<SellingPlanQuery> d) { return f("node", SellingPlanQuery::new, d); }
    }

    public static class SellingPlanEdge extends R<SellingPlanEdge> {
        public SellingPlan getNode() { return v("node"); }
    }

    // ---------------------------------------------------------------- collections, filters, search

    public static class CollectionConnectionQuery extends Q<CollectionConnectionQuery> {
        CollectionConnectionQuery(StringBuilder b) { super(b); }
        public CollectionConnectionQuery edges(Def<CollectionEdgeQuery> d) { return f("edges", CollectionEdgeQuery::new, d); }
    }

    public static class CollectionConnection extends R<CollectionConnection> {
        public List<CollectionEdge> getEdges() { return v("edges"); }
    }

    public static class CollectionEdgeQuery extends Q<CollectionEdgeQuery> {
        CollectionEdgeQuery(StringBuilder b) { super(b); }
        public CollectionEdgeQuery node(Def<CollectionQuery> d) { return f("node", CollectionQuery::new, d); }
    }

    public static class CollectionEdge extends R<CollectionEdge> {
        public Collection getNode() { return v("node"); }
    }

    public static class CollectionQuery extends Q<CollectionQuery> {
        CollectionQuery(StringBuilder b) { super(b, "id"); }
        public CollectionQuery title() { return f("title"); }
        public CollectionQuery handle() { return f("handle"); }
        public CollectionQuery image(Def<ImageQuery> d) { return f("image", ImageQuery::new, d); }
        public CollectionQuery products(ArgsDef a, Def<ProductConnectionQuery> d) { return f("products", a, ProductConnectionQuery::new, d); }
        public CollectionQuery metafield(String key, ArgsDef a, Def<MetafieldQuery> d) { return f("metafield", a, MetafieldQuery::new, d, "key", key); }
    }

    public static class Collection extends R<Collection> implements Node {
        public String getTitle() { return v("title"); }
        public String getHandle() { return v("handle"); }
        public Image getImage() { return v("image"); }
        public ProductConnection getProducts() { return v("products"); }
        public Metafield getMetafield() { return v("metafield"); }
    }

    public static class FilterQuery extends Q<FilterQuery> {
        FilterQuery(StringBuilder b) { super(b); }
        public FilterQuery id() { return f("id"); }
        public FilterQuery label() { return f("label"); }
        public FilterQuery type() { return f("type"); }
        public FilterQuery values(Def<FilterValueQuery> d) { return f("values", FilterValueQuery::new, d); }
    }

    public static class FilterValueQuery extends Q<FilterValueQuery> {
        FilterValueQuery(StringBuilder b) { super(b); }
        public FilterValueQuery id() { return f("id"); }
        public FilterValueQuery label() { return f("label"); }
        public FilterValueQuery count() { return f("count"); }
        public FilterValueQuery input() { return f("input"); }
    }

    /** A product filter input (the app passes them on; it sets no fields itself). */
    public static class ProductFilter extends In<ProductFilter> {}

    public static class SearchResultItemConnectionQuery extends Q<SearchResultItemConnectionQuery> {
        SearchResultItemConnectionQuery(StringBuilder b) { super(b); }
        public SearchResultItemConnectionQuery pageInfo(Def<PageInfoQuery> d) { return f("pageInfo", PageInfoQuery::new, d); }
        public SearchResultItemConnectionQuery edges(Def<SearchResultItemEdgeQuery> d) { return f("edges", SearchResultItemEdgeQuery::new, d); }
    }

    public static class SearchResultItemEdgeQuery extends Q<SearchResultItemEdgeQuery> {
        SearchResultItemEdgeQuery(StringBuilder b) { super(b); }
        public SearchResultItemEdgeQuery cursor() { return f("cursor"); }
        public SearchResultItemEdgeQuery node(Def<SearchResultItemQuery> d) { return f("node", SearchResultItemQuery::new, d); }
    }

    public static class SearchResultItemQuery extends Q<SearchResultItemQuery> {
        SearchResultItemQuery(StringBuilder b) { super(b, "__typename"); }
        public SearchResultItemQuery onProduct(Def<ProductQuery> d) { return on("Product", ProductQuery::new, d); }
    }

    public static class PredictiveSearchResultQuery extends Q<PredictiveSearchResultQuery> {
        PredictiveSearchResultQuery(StringBuilder b) { super(b); }
        public PredictiveSearchResultQuery products(Def<ProductQuery> d) { return f("products", ProductQuery::new, d); }
        public PredictiveSearchResultQuery collections(Def<CollectionQuery> d) { return f("collections", CollectionQuery::new, d); }
        public PredictiveSearchResultQuery queries(Def<SearchQuerySuggestionQuery> d) { return f("queries", SearchQuerySuggestionQuery::new, d); }
    }

    public static class SearchQuerySuggestionQuery extends Q<SearchQuerySuggestionQuery> {
        SearchQuerySuggestionQuery(StringBuilder b) { super(b); }
        public SearchQuerySuggestionQuery text() { return f("text"); }
    }

    // ---------------------------------------------------------------- checkout and payment

    public static class CheckoutQuery extends Q<CheckoutQuery> {
        CheckoutQuery(StringBuilder b) { super(b, "id"); }
        public CheckoutQuery ready() { return f("ready"); }
        public CheckoutQuery requiresShipping() { return f("requiresShipping"); }
        public CheckoutQuery taxesIncluded() { return f("taxesIncluded"); }
        public CheckoutQuery email() { return f("email"); }
        public CheckoutQuery note() { return f("note"); }
        public CheckoutQuery webUrl() { return f("webUrl"); }
        public CheckoutQuery currencyCode() { return f("currencyCode"); }
        public CheckoutQuery customAttributes(Def<AttributeQuery> d) { return f("customAttributes", AttributeQuery::new, d); }
        public CheckoutQuery discountApplications(ArgsDef a, Def<DiscountApplicationConnectionQuery> d) { return f("discountApplications", a, DiscountApplicationConnectionQuery::new, d); }
        public CheckoutQuery shippingDiscountAllocations(Def<DiscountAllocationQuery> d) { return f("shippingDiscountAllocations", DiscountAllocationQuery::new, d); }
        public CheckoutQuery appliedGiftCards(Def<AppliedGiftCardQuery> d) { return f("appliedGiftCards", AppliedGiftCardQuery::new, d); }
        public CheckoutQuery shippingAddress(Def<MailingAddressQuery> d) { return f("shippingAddress", MailingAddressQuery::new, d); }
        public CheckoutQuery shippingLine(Def<ShippingRateQuery> d) { return f("shippingLine", ShippingRateQuery::new, d); }
        public CheckoutQuery lineItems(ArgsDef a, Def<CheckoutLineItemConnectionQuery> d) { return f("lineItems", a, CheckoutLineItemConnectionQuery::new, d); }
        public CheckoutQuery subtotalPrice(Def<MoneyV2Query> d) { return f("subtotalPrice", MoneyV2Query::new, d); }
        public CheckoutQuery lineItemsSubtotalPrice(Def<MoneyV2Query> d) { return f("lineItemsSubtotalPrice", MoneyV2Query::new, d); }
        public CheckoutQuery totalTax(Def<MoneyV2Query> d) { return f("totalTax", MoneyV2Query::new, d); }
        public CheckoutQuery totalPrice(Def<MoneyV2Query> d) { return f("totalPrice", MoneyV2Query::new, d); }
        public CheckoutQuery paymentDue(Def<MoneyV2Query> d) { return f("paymentDue", MoneyV2Query::new, d); }
        public CheckoutQuery totalDuties(Def<MoneyV2Query> d) { return f("totalDuties", MoneyV2Query::new, d); }
        public CheckoutQuery availableShippingRates(Def<AvailableShippingRatesQuery> d) { return f("availableShippingRates", AvailableShippingRatesQuery::new, d); }
        public CheckoutQuery buyerIdentity(Def<CheckoutBuyerIdentityQuery> d) { return f("buyerIdentity", CheckoutBuyerIdentityQuery::new, d); }
    }

    public static class Checkout extends R<Checkout> implements Node {
        public Boolean getReady() { return v("ready"); }
        public Boolean getRequiresShipping() { return v("requiresShipping"); }
        public String getEmail() { return v("email"); }
        public String getNote() { return v("note"); }
        public String getWebUrl() { return v("webUrl"); }
        public CurrencyCode getCurrencyCode() { return v("currencyCode"); }
        public List<Attribute> getCustomAttributes() { return v("customAttributes"); }
        public DiscountApplicationConnection getDiscountApplications() { return v("discountApplications"); }
        public List<DiscountAllocation> getShippingDiscountAllocations() { return v("shippingDiscountAllocations"); }
        public List<AppliedGiftCard> getAppliedGiftCards() { return v("appliedGiftCards"); }
        public MailingAddress getShippingAddress() { return v("shippingAddress"); }
        public ShippingRate getShippingLine() { return v("shippingLine"); }
        public CheckoutLineItemConnection getLineItems() { return v("lineItems"); }
        public MoneyV2 getLineItemsSubtotalPrice() { return v("lineItemsSubtotalPrice"); }
        public MoneyV2 getTotalTax() { return v("totalTax"); }
        public MoneyV2 getTotalPrice() { return v("totalPrice"); }
        public MoneyV2 getPaymentDue() { return v("paymentDue"); }
        public MoneyV2 getTotalDuties() { return v("totalDuties"); }
        public AvailableShippingRates getAvailableShippingRates() { return v("availableShippingRates"); }
        public Order getOrder() { return v("order"); }
    }

    public static class CheckoutBuyerIdentityQuery extends Q<CheckoutBuyerIdentityQuery> {
        CheckoutBuyerIdentityQuery(StringBuilder b) { super(b); }
        public CheckoutBuyerIdentityQuery countryCode() { return f("countryCode"); }
    }

    public static class AttributeQuery extends Q<AttributeQuery> {
        AttributeQuery(StringBuilder b) { super(b); }
        public AttributeQuery key() { return f("key"); }
        public AttributeQuery value() { return f("value"); }
    }

    public static class Attribute extends R<Attribute> {
        public String getKey() { return v("key"); }
        public String getValue() { return v("value"); }
    }

    public static class CheckoutLineItemConnectionQuery extends Q<CheckoutLineItemConnectionQuery> {
        CheckoutLineItemConnectionQuery(StringBuilder b) { super(b); }
        public CheckoutLineItemConnectionQuery edges(Def<CheckoutLineItemEdgeQuery> d) { return f("edges", CheckoutLineItemEdgeQuery::new, d); }
    }

    public static class CheckoutLineItemConnection extends R<CheckoutLineItemConnection> {
        public List<CheckoutLineItemEdge> getEdges() { return v("edges"); }
    }

    public static class CheckoutLineItemEdgeQuery extends Q<CheckoutLineItemEdgeQuery> {
        CheckoutLineItemEdgeQuery(StringBuilder b) { super(b); }
        public CheckoutLineItemEdgeQuery cursor() { return f("cursor"); }
        public CheckoutLineItemEdgeQuery node(Def<CheckoutLineItemQuery> d) { return f("node", CheckoutLineItemQuery::new, d); }
    }

    public static class CheckoutLineItemEdge extends R<CheckoutLineItemEdge> {
        public CheckoutLineItem getNode() { return v("node"); }
    }

    public static class CheckoutLineItemQuery extends Q<CheckoutLineItemQuery> {
        CheckoutLineItemQuery(StringBuilder b) { super(b, "id"); }
        public CheckoutLineItemQuery title() { return f("title"); }
        public CheckoutLineItemQuery quantity() { return f("quantity"); }
        public CheckoutLineItemQuery variant(Def<ProductVariantQuery> d) { return f("variant", ProductVariantQuery::new, d); }
        public CheckoutLineItemQuery discountAllocations(Def<DiscountAllocationQuery> d) { return f("discountAllocations", DiscountAllocationQuery::new, d); }
        public CheckoutLineItemQuery customAttributes(Def<AttributeQuery> d) { return f("customAttributes", AttributeQuery::new, d); }
    }

    public static class CheckoutLineItem extends R<CheckoutLineItem> implements Node {
        public Integer getQuantity() { return v("quantity"); }
        public ProductVariant getVariant() { return v("variant"); }
        public List<DiscountAllocation> getDiscountAllocations() { return v("discountAllocations"); }
        public List<Attribute> getCustomAttributes() { return v("customAttributes"); }
    }

    public static class DiscountAllocationQuery extends Q<DiscountAllocationQuery> {
        DiscountAllocationQuery(StringBuilder b) { super(b); }
        public DiscountAllocationQuery allocatedAmount(Def<MoneyV2Query> d) { return f("allocatedAmount", MoneyV2Query::new, d); }
        public DiscountAllocationQuery discountApplication(Def<DiscountApplicationQuery> d) { return f("discountApplication", DiscountApplicationQuery::new, d); }
    }

    public static class DiscountAllocation extends R<DiscountAllocation> {
        public MoneyV2 getAllocatedAmount() { return v("allocatedAmount"); }
        public DiscountApplication getDiscountApplication() { return v("discountApplication"); }
    }

    public static class DiscountApplicationConnectionQuery extends Q<DiscountApplicationConnectionQuery> {
        DiscountApplicationConnectionQuery(StringBuilder b) { super(b); }
        public DiscountApplicationConnectionQuery edges(Def<DiscountApplicationEdgeQuery> d) { return f("edges", DiscountApplicationEdgeQuery::new, d); }
    }

    public static class DiscountApplicationConnection extends R<DiscountApplicationConnection> {
        public List<DiscountApplicationEdge> getEdges() { return v("edges"); }
    }

    public static class DiscountApplicationEdgeQuery extends Q<DiscountApplicationEdgeQuery> {
        DiscountApplicationEdgeQuery(StringBuilder b) { super(b); }
        public DiscountApplicationEdgeQuery node(Def<DiscountApplicationQuery> d) { return f("node", DiscountApplicationQuery::new, d); }
    }

    public static class DiscountApplicationEdge extends R<DiscountApplicationEdge> {
        public DiscountApplication getNode() { return v("node"); }
    }

    public interface DiscountApplication extends Serializable {
        Object get(String field);
        default DiscountApplicationTargetType getTargetType() { return (DiscountApplicationTargetType) get("targetType"); }
    }

    public static class UnknownDiscountApplication extends R<UnknownDiscountApplication> implements DiscountApplication {}

    public static class DiscountApplicationQuery extends Q<DiscountApplicationQuery> {
        DiscountApplicationQuery(StringBuilder b) { super(b, "__typename"); }
        public DiscountApplicationQuery onDiscountCodeApplication(Def<DiscountCodeApplicationQuery> d) { return on("DiscountCodeApplication", DiscountCodeApplicationQuery::new, d); }
        public DiscountApplicationQuery onManualDiscountApplication(Def<ManualDiscountApplicationQuery> d) { return on("ManualDiscountApplication", ManualDiscountApplicationQuery::new, d); }
        public DiscountApplicationQuery onScriptDiscountApplication(Def<ScriptDiscountApplicationQuery> d) { return on("ScriptDiscountApplication", ScriptDiscountApplicationQuery::new, d); }
        public DiscountApplicationQuery onAutomaticDiscountApplication(Def<AutomaticDiscountApplicationQuery> d) { return on("AutomaticDiscountApplication", AutomaticDiscountApplicationQuery::new, d); }
    }

    public static class DiscountCodeApplicationQuery extends Q<DiscountCodeApplicationQuery> {
        DiscountCodeApplicationQuery(StringBuilder b) { super(b); }
        public DiscountCodeApplicationQuery applicable() { return f("applicable"); }
        public DiscountCodeApplicationQuery code() { return f("code"); }
        public DiscountCodeApplicationQuery targetType() { return f("targetType"); }
    }

    public static class DiscountCodeApplication extends R<DiscountCodeApplication> implements DiscountApplication {
        public Boolean getApplicable() { return v("applicable"); }
        public String getCode() { return v("code"); }
    }

    public static class ManualDiscountApplicationQuery extends Q<ManualDiscountApplicationQuery> {
        ManualDiscountApplicationQuery(StringBuilder b) { super(b); }
        public ManualDiscountApplicationQuery title() { return f("title"); }
    }

    public static class ManualDiscountApplication extends R<ManualDiscountApplication> implements DiscountApplication {
        public String getTitle() { return v("title"); }
    }

    public static class ScriptDiscountApplicationQuery extends Q<ScriptDiscountApplicationQuery> {
        ScriptDiscountApplicationQuery(StringBuilder b) { super(b); }
        public ScriptDiscountApplicationQuery title() { return f("title"); }
        public ScriptDiscountApplicationQuery targetType() { return f("targetType"); }
        public ScriptDiscountApplicationQuery targetSelection() { return f("targetSelection"); }
    }

    public static class ScriptDiscountApplication extends R<ScriptDiscountApplication> implements DiscountApplication {
        public String getTitle() { return v("title"); }
    }

    public static class AutomaticDiscountApplicationQuery extends Q<AutomaticDiscountApplicationQuery> {
        AutomaticDiscountApplicationQuery(StringBuilder b) { super(b); }
        public AutomaticDiscountApplicationQuery title() { return f("title"); }
        public AutomaticDiscountApplicationQuery targetType() { return f("targetType"); }
        public AutomaticDiscountApplicationQuery targetSelection() { return f("targetSelection"); }
    }

    public static class AutomaticDiscountApplication extends R<AutomaticDiscountApplication> implements DiscountApplication {
        public String getTitle() { return v("title"); }
    }

    public static class AppliedGiftCardQuery extends Q<AppliedGiftCardQuery> {
        AppliedGiftCardQuery(StringBuilder b) { super(b, "id"); }
        public AppliedGiftCardQuery balance(Def<MoneyV2Query> d) { return f("balance", MoneyV2Query::new, d); }
        public AppliedGiftCardQuery amountUsed(Def<MoneyV2Query> d) { return f("amountUsed", MoneyV2Query::new, d); }
        public AppliedGiftCardQuery presentmentAmountUsed(Def<MoneyV2Query> d) { return f("presentmentAmountUsed", MoneyV2Query::new, d); }
        public AppliedGiftCardQuery lastCharacters() { return f("lastCharacters"); }
    }

    public static class AppliedGiftCard extends R<AppliedGiftCard> implements Node {
        public MoneyV2 getPresentmentAmountUsed() { return v("presentmentAmountUsed"); }
        public String getLastCharacters() { return v("lastCharacters"); }
    }

    public static class MailingAddressQuery extends Q<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder b) { super(b, "id"); }
        public MailingAddressQuery firstName() { return f("firstName"); }
        public MailingAddressQuery lastName() { return f("lastName"); }
        public MailingAddressQuery phone() { return f("phone"); }
        public MailingAddressQuery address1() { return f("address1"); }
        public MailingAddressQuery address2() { return f("address2"); }
        public MailingAddressQuery city() { return f("city"); }
        public MailingAddressQuery country() { return f("country"); }
        public MailingAddressQuery countryCodeV2() { return f("countryCodeV2"); }
        public MailingAddressQuery province() { return f("province"); }
        public MailingAddressQuery provinceCode() { return f("provinceCode"); }
        public MailingAddressQuery zip() { return f("zip"); }
    }

    public static class MailingAddress extends R<MailingAddress> implements Node {
        public String getFirstName() { return v("firstName"); }
        public String getLastName() { return v("lastName"); }
        public String getPhone() { return v("phone"); }
        public String getAddress1() { return v("address1"); }
        public String getAddress2() { return v("address2"); }
        public String getCity() { return v("city"); }
        public String getCountry() { return v("country"); }
        public CountryCode getCountryCodeV2() { return v("countryCodeV2"); }
        public String getProvince() { return v("province"); }
        public String getProvinceCode() { return v("provinceCode"); }
        public String getZip() { return v("zip"); }
    }

    public static class ShippingRateQuery extends Q<ShippingRateQuery> {
        ShippingRateQuery(StringBuilder b) { super(b); }
        public ShippingRateQuery handle() { return f("handle"); }
        public ShippingRateQuery title() { return f("title"); }
        public ShippingRateQuery price(Def<MoneyV2Query> d) { return f("price", MoneyV2Query::new, d); }
    }

    public static class ShippingRate extends R<ShippingRate> {
        public String getHandle() { return v("handle"); }
        public String getTitle() { return v("title"); }
        public MoneyV2 getPrice() { return v("price"); }
    }

    public static class AvailableShippingRatesQuery extends Q<AvailableShippingRatesQuery> {
        AvailableShippingRatesQuery(StringBuilder b) { super(b); }
        public AvailableShippingRatesQuery ready() { return f("ready"); }
        public AvailableShippingRatesQuery shippingRates(Def<ShippingRateQuery> d) { return f("shippingRates", ShippingRateQuery::new, d); }
    }

    public static class AvailableShippingRates extends R<AvailableShippingRates> {
        public Boolean getReady() { return v("ready"); }
        public List<ShippingRate> getShippingRates() { return v("shippingRates"); }
    }

    public static class PaymentQuery extends Q<PaymentQuery> {
        PaymentQuery(StringBuilder b) { super(b, "id"); }
        public PaymentQuery idempotencyKey() { return f("idempotencyKey"); }
        public PaymentQuery ready() { return f("ready"); }
        public PaymentQuery test() { return f("test"); }
        public PaymentQuery nextActionUrl() { return f("nextActionUrl"); }
        public PaymentQuery errorMessage() { return f("errorMessage"); }
        public PaymentQuery amount(Def<MoneyV2Query> d) { return f("amount", MoneyV2Query::new, d); }
        public PaymentQuery transaction(Def<TransactionQuery> d) { return f("transaction", TransactionQuery::new, d); }
        public PaymentQuery checkout(Def<CheckoutQuery> d) { return f("checkout", CheckoutQuery::new, d); }
        public PaymentQuery creditCard(Def<CreditCardQuery> d) { return f("creditCard", CreditCardQuery::new, d); }
    }

    public static class Payment extends R<Payment> implements Node {
        public Boolean getReady() { return v("ready"); }
        public String getNextActionUrl() { return v("nextActionUrl"); }
        public String getErrorMessage() { return v("errorMessage"); }
        public Transaction getTransaction() { return v("transaction"); }
    }

    public static class TransactionQuery extends Q<TransactionQuery> {
        TransactionQuery(StringBuilder b) { super(b); }
        public TransactionQuery statusV2() { return f("statusV2"); }
        public TransactionQuery kind() { return f("kind"); }
    }

    public static class Transaction extends R<Transaction> {
        public TransactionStatus getStatusV2() { return v("statusV2"); }
    }

    public static class CreditCardQuery extends Q<CreditCardQuery> {
        CreditCardQuery(StringBuilder b) { super(b); }
        public CreditCardQuery firstDigits() { return f("firstDigits"); }
        public CreditCardQuery lastDigits() { return f("lastDigits"); }
        public CreditCardQuery maskedNumber() { return f("maskedNumber"); }
        public CreditCardQuery brand() { return f("brand"); }
        public CreditCardQuery firstName() { return f("firstName"); }
        public CreditCardQuery lastName() { return f("lastName"); }
        public CreditCardQuery expiryMonth() { return f("expiryMonth"); }
        public CreditCardQuery expiryYear() { return f("expiryYear"); }
    }

    // ---------------------------------------------------------------- cart

    public static class CartQuery extends Q<CartQuery> {
        CartQuery(StringBuilder b) { super(b, "id"); }
        public CartQuery note() { return f("note"); }
        public CartQuery checkoutUrl() { return f("checkoutUrl"); }
        public CartQuery cost(Def<CartCostQuery> d) { return f("cost", CartCostQuery::new, d); }
        public CartQuery lines(ArgsDef a, Def<BaseCartLineConnectionQuery> d) { return f("lines", a, BaseCartLineConnectionQuery::new, d); }
        public CartQuery discountAllocations(Def<CartDiscountAllocationQuery> d) { return f("discountAllocations", CartDiscountAllocationQuery::new, d); }
        public CartQuery discountCodes(Def<CartDiscountCodeQuery> d) { return f("discountCodes", CartDiscountCodeQuery::new, d); }
        public CartQuery buyerIdentity(Def<CartBuyerIdentityQuery> d) { return f("buyerIdentity", CartBuyerIdentityQuery::new, d); }
        public CartQuery attributes(Def<AttributeQuery> d) { return f("attributes", AttributeQuery::new, d); }
    }

    public static class Cart extends R<Cart> implements Node {
        public String getNote() { return v("note"); }
        public String getCheckoutUrl() { return v("checkoutUrl"); }
        public CartCost getCost() { return v("cost"); }
        public BaseCartLineConnection getLines() { return v("lines"); }
        public List<CartDiscountAllocation> getDiscountAllocations() { return v("discountAllocations"); }
        public List<CartDiscountCode> getDiscountCodes() { return v("discountCodes"); }
        public List<Attribute> getAttributes() { return v("attributes"); }
    }

    public static class CartCostQuery extends Q<CartCostQuery> {
        CartCostQuery(StringBuilder b) { super(b); }
        public CartCostQuery subtotalAmount(Def<MoneyV2Query> d) { return f("subtotalAmount", MoneyV2Query::new, d); }
        public CartCostQuery checkoutChargeAmount(Def<MoneyV2Query> d) { return f("checkoutChargeAmount", MoneyV2Query::new, d); }
        public CartCostQuery totalAmount(Def<MoneyV2Query> d) { return f("totalAmount", MoneyV2Query::new, d); }
        public CartCostQuery totalTaxAmount(Def<MoneyV2Query> d) { return f("totalTaxAmount", MoneyV2Query::new, d); }
        public CartCostQuery totalDutyAmount(Def<MoneyV2Query> d) { return f("totalDutyAmount", MoneyV2Query::new, d); }
    }

    public static class CartCost extends R<CartCost> {
        public MoneyV2 getSubtotalAmount() { return v("subtotalAmount"); }
        public MoneyV2 getCheckoutChargeAmount() { return v("checkoutChargeAmount"); }
        public MoneyV2 getTotalAmount() { return v("totalAmount"); }
        public MoneyV2 getTotalTaxAmount() { return v("totalTaxAmount"); }
        public MoneyV2 getTotalDutyAmount() { return v("totalDutyAmount"); }
    }

    public static class BaseCartLineConnectionQuery extends Q<BaseCartLineConnectionQuery> {
        BaseCartLineConnectionQuery(StringBuilder b) { super(b); }
        public BaseCartLineConnectionQuery edges(Def<BaseCartLineEdgeQuery> d) { return f("edges", BaseCartLineEdgeQuery::new, d); }
    }

    public static class BaseCartLineConnection extends R<BaseCartLineConnection> {
        public List<BaseCartLineEdge> getEdges() { return v("edges"); }
    }

    public static class BaseCartLineEdgeQuery extends Q<BaseCartLineEdgeQuery> {
        BaseCartLineEdgeQuery(StringBuilder b) { super(b); }
        public BaseCartLineEdgeQuery node(Def<BaseCartLineQuery> d) { return f("node", BaseCartLineQuery::new, d); }
    }

    public static class BaseCartLineEdge extends R<BaseCartLineEdge> {
        public BaseCartLine getNode() { return v("node"); }
    }

    public static class BaseCartLineQuery extends Q<BaseCartLineQuery> {
        BaseCartLineQuery(StringBuilder b) { super(b, "__typename"); }
        public BaseCartLineQuery id() { return f("id"); }
        public BaseCartLineQuery quantity() { return f("quantity"); }
        public BaseCartLineQuery merchandise(Def<MerchandiseQuery> d) { return f("merchandise", MerchandiseQuery::new, d); }
        public BaseCartLineQuery discountAllocations(Def<CartDiscountAllocationQuery> d) { return f("discountAllocations", CartDiscountAllocationQuery::new, d); }
        public BaseCartLineQuery cost(Def<CartLineCostQuery> d) { return f("cost", CartLineCostQuery::new, d); }
        public BaseCartLineQuery attributes(Def<AttributeQuery> d) { return f("attributes", AttributeQuery::new, d); }
        public BaseCartLineQuery sellingPlanAllocation(Def<SellingPlanAllocationQuery> d) { return f("sellingPlanAllocation", SellingPlanAllocationQuery::new, d); }
    }

    public interface BaseCartLine extends Node {
        default Integer getQuantity() { return (Integer) get("quantity"); }
        default Merchandise getMerchandise() { return (Merchandise) get("merchandise"); }
        default List<CartDiscountAllocation> getDiscountAllocations() { return (List<CartDiscountAllocation>) get("discountAllocations"); }
        default CartLineCost getCost() { return (CartLineCost) get("cost"); }
        default List<Attribute> getAttributes() { return (List<Attribute>) get("attributes"); }
        default SellingPlanAllocation getSellingPlanAllocation() { return (SellingPlanAllocation) get("sellingPlanAllocation"); }
    }

    public static class CartLine extends R<CartLine> implements BaseCartLine {}

    public static class ComponentizableCartLine extends R<ComponentizableCartLine> implements BaseCartLine {}

    public static class UnknownBaseCartLine extends R<UnknownBaseCartLine> implements BaseCartLine {}

    public interface Merchandise extends Serializable {}

    public static class UnknownMerchandise extends R<UnknownMerchandise> implements Merchandise {}

    public static class MerchandiseQuery extends Q<MerchandiseQuery> {
        MerchandiseQuery(StringBuilder b) { super(b, "__typename"); }
        public MerchandiseQuery onProductVariant(Def<ProductVariantQuery> d) { return on("ProductVariant", ProductVariantQuery::new, d); }
    }

    public static class CartLineCostQuery extends Q<CartLineCostQuery> {
        CartLineCostQuery(StringBuilder b) { super(b); }
        public CartLineCostQuery totalAmount(Def<MoneyV2Query> d) { return f("totalAmount", MoneyV2Query::new, d); }
        public CartLineCostQuery subtotalAmount(Def<MoneyV2Query> d) { return f("subtotalAmount", MoneyV2Query::new, d); }
        public CartLineCostQuery amountPerQuantity(Def<MoneyV2Query> d) { return f("amountPerQuantity", MoneyV2Query::new, d); }
        public CartLineCostQuery compareAtAmountPerQuantity(Def<MoneyV2Query> d) { return f("compareAtAmountPerQuantity", MoneyV2Query::new, d); }
    }

    public static class CartLineCost extends R<CartLineCost> {
        public MoneyV2 getTotalAmount() { return v("totalAmount"); }
        public MoneyV2 getSubtotalAmount() { return v("subtotalAmount"); }
        public MoneyV2 getCompareAtAmountPerQuantity() { return v("compareAtAmountPerQuantity"); }
    }

    public static class CartDiscountAllocationQuery extends Q<CartDiscountAllocationQuery> {
        CartDiscountAllocationQuery(StringBuilder b) { super(b, "__typename"); }
        public CartDiscountAllocationQuery discountedAmount(Def<MoneyV2Query> d) { return f("discountedAmount", MoneyV2Query::new, d); }
        public CartDiscountAllocationQuery onCartCodeDiscountAllocation(Def<CartCodeDiscountAllocationQuery> d) { return on("CartCodeDiscountAllocation", CartCodeDiscountAllocationQuery::new, d); }
        public CartDiscountAllocationQuery onCartAutomaticDiscountAllocation(Def<CartAutomaticDiscountAllocationQuery> d) { return on("CartAutomaticDiscountAllocation", CartAutomaticDiscountAllocationQuery::new, d); }
        public CartDiscountAllocationQuery onCartCustomDiscountAllocation(Def<CartCustomDiscountAllocationQuery> d) { return on("CartCustomDiscountAllocation", CartCustomDiscountAllocationQuery::new, d); }
    }

    public interface CartDiscountAllocation extends Serializable {
        Object get(String field);
        default MoneyV2 getDiscountedAmount() { return (MoneyV2) get("discountedAmount"); }
    }

    public static class UnknownCartDiscountAllocation extends R<UnknownCartDiscountAllocation> implements CartDiscountAllocation {}

    public static class CartCodeDiscountAllocationQuery extends Q<CartCodeDiscountAllocationQuery> {
        CartCodeDiscountAllocationQuery(StringBuilder b) { super(b); }
        public CartCodeDiscountAllocationQuery code() { return f("code"); }
    }

    public static class CartCodeDiscountAllocation extends R<CartCodeDiscountAllocation> implements CartDiscountAllocation {
        public String getCode() { return v("code"); }
    }

    public static class CartAutomaticDiscountAllocationQuery extends Q<CartAutomaticDiscountAllocationQuery> {
        CartAutomaticDiscountAllocationQuery(StringBuilder b) { super(b); }
        public CartAutomaticDiscountAllocationQuery title() { return f("title"); }
    }

    public static class CartAutomaticDiscountAllocation extends R<CartAutomaticDiscountAllocation> implements CartDiscountAllocation {
        public String getTitle() { return v("title"); }
    }

    public static class CartCustomDiscountAllocationQuery extends Q<CartCustomDiscountAllocationQuery> {
        CartCustomDiscountAllocationQuery(StringBuilder b) { super(b); }
        public CartCustomDiscountAllocationQuery title() { return f("title"); }
    }

    public static class CartCustomDiscountAllocation extends R<CartCustomDiscountAllocation> implements CartDiscountAllocation {
        public String getTitle() { return v("title"); }
    }

    public static class CartDiscountCodeQuery extends Q<CartDiscountCodeQuery> {
        CartDiscountCodeQuery(StringBuilder b) { super(b); }
        public CartDiscountCodeQuery code() { return f("code"); }
        public CartDiscountCodeQuery applicable() { return f("applicable"); }
    }

    public static class CartDiscountCode extends R<CartDiscountCode> {
        public String getCode() { return v("code"); }
        public Boolean getApplicable() { return v("applicable"); }
    }

    public static class CartBuyerIdentityQuery extends Q<CartBuyerIdentityQuery> {
        CartBuyerIdentityQuery(StringBuilder b) { super(b); }
        public CartBuyerIdentityQuery email() { return f("email"); }
        public CartBuyerIdentityQuery phone() { return f("phone"); }
        public CartBuyerIdentityQuery countryCode() { return f("countryCode"); }
        public CartBuyerIdentityQuery deliveryAddressPreferences(Def<DeliveryAddressQuery> d) { return f("deliveryAddressPreferences", DeliveryAddressQuery::new, d); }
        public CartBuyerIdentityQuery customer(Def<CustomerQuery> d) { return f("customer", CustomerQuery::new, d); }
    }

    public static class DeliveryAddressQuery extends Q<DeliveryAddressQuery> {
        DeliveryAddressQuery(StringBuilder b) { super(b, "__typename"); }
        public DeliveryAddressQuery onMailingAddress(Def<MailingAddressQuery> d) { return on("MailingAddress", MailingAddressQuery::new, d); }
    }

    // ---------------------------------------------------------------- customer and orders

    public static class CustomerQuery extends Q<CustomerQuery> {
        CustomerQuery(StringBuilder b) { super(b); }
        public CustomerQuery id() { return f("id"); }
        public CustomerQuery email() { return f("email"); }
        public CustomerQuery firstName() { return f("firstName"); }
        public CustomerQuery lastName() { return f("lastName"); }
        public CustomerQuery displayName() { return f("displayName"); }
        public CustomerQuery phone() { return f("phone"); }
        public CustomerQuery tags() { return f("tags"); }
        public CustomerQuery defaultAddress(Def<MailingAddressQuery> d) { return f("defaultAddress", MailingAddressQuery::new, d); }
        public CustomerQuery orders(ArgsDef a, Def<OrderConnectionQuery> d) { return f("orders", a, OrderConnectionQuery::new, d); }
        public CustomerQuery metafield(String key, ArgsDef a, Def<MetafieldQuery> d) { return f("metafield", a, MetafieldQuery::new, d, "key", key); }
    }

    public static class Customer extends R<Customer> {
        public ID getId() { return v("id"); }
        public String getEmail() { return v("email"); }
        public String getFirstName() { return v("firstName"); }
        public String getLastName() { return v("lastName"); }
        public String getPhone() { return v("phone"); }
        public List<String> getTags() { return v("tags"); }
        public MailingAddress getDefaultAddress() { return v("defaultAddress"); }
        public OrderConnection getOrders() { return v("orders"); }
        public Metafield getMetafield() { return v("metafield"); }
    }

    public static class CustomerAccessTokenQuery extends Q<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder b) { super(b); }
        public CustomerAccessTokenQuery accessToken() { return f("accessToken"); }
        public CustomerAccessTokenQuery expiresAt() { return f("expiresAt"); }
    }

    public static class CustomerAccessToken extends R<CustomerAccessToken> {
        public String getAccessToken() { return v("accessToken"); }
        public DateTime getExpiresAt() { return v("expiresAt"); }
    }

    public static class OrderConnectionQuery extends Q<OrderConnectionQuery> {
        OrderConnectionQuery(StringBuilder b) { super(b); }
        public OrderConnectionQuery edges(Def<OrderEdgeQuery> d) { return f("edges", OrderEdgeQuery::new, d); }
    }

    public static class OrderConnection extends R<OrderConnection> {
        public List<OrderEdge> getEdges() { return v("edges"); }
    }

    public static class OrderEdgeQuery extends Q<OrderEdgeQuery> {
        OrderEdgeQuery(StringBuilder b) { super(b); }
        public OrderEdgeQuery node(Def<OrderQuery> d) { return f("node", OrderQuery::new, d); }
    }

    public static class OrderEdge extends R<OrderEdge> {
        public Order getNode() { return v("node"); }
    }

    public static class OrderQuery extends Q<OrderQuery> {
        OrderQuery(StringBuilder b) { super(b, "id"); }
        public OrderQuery statusUrl() { return f("statusUrl"); }
        public OrderQuery processedAt() { return f("processedAt"); }
        public OrderQuery totalPrice(Def<MoneyV2Query> d) { return f("totalPrice", MoneyV2Query::new, d); }
        public OrderQuery lineItems(ArgsDef a, Def<OrderLineItemConnectionQuery> d) { return f("lineItems", a, OrderLineItemConnectionQuery::new, d); }
    }

    public static class Order extends R<Order> implements Node {
        public String getStatusUrl() { return v("statusUrl"); }
        public DateTime getProcessedAt() { return v("processedAt"); }
        public MoneyV2 getTotalPrice() { return v("totalPrice"); }
        public OrderLineItemConnection getLineItems() { return v("lineItems"); }
    }

    public static class OrderLineItemConnectionQuery extends Q<OrderLineItemConnectionQuery> {
        OrderLineItemConnectionQuery(StringBuilder b) { super(b); }
        public OrderLineItemConnectionQuery edges(Def<OrderLineItemEdgeQuery> d) { return f("edges", OrderLineItemEdgeQuery::new, d); }
    }

    public static class OrderLineItemConnection extends R<OrderLineItemConnection> {
        public List<OrderLineItemEdge> getEdges() { return v("edges"); }
    }

    public static class OrderLineItemEdgeQuery extends Q<OrderLineItemEdgeQuery> {
        OrderLineItemEdgeQuery(StringBuilder b) { super(b); }
        public OrderLineItemEdgeQuery node(Def<OrderLineItemQuery> d) { return f("node", OrderLineItemQuery::new, d); }
    }

    public static class OrderLineItemEdge extends R<OrderLineItemEdge> {
        public OrderLineItem getNode() { return v("node"); }
    }

    public static class OrderLineItemQuery extends Q<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder b) { super(b); }
        public OrderLineItemQuery title() { return f("title"); }
    }

    public static class OrderLineItem extends R<OrderLineItem> {
        public String getTitle() { return v("title"); }
    }

    // ---------------------------------------------------------------- shop and localization

    public static class ShopQuery extends Q<ShopQuery> {
        ShopQuery(StringBuilder b) { super(b, "id"); }
        public ShopQuery name() { return f("name"); }
        public ShopQuery shipsToCountries() { return f("shipsToCountries"); }
        public ShopQuery primaryDomain(Def<DomainQuery> d) { return f("primaryDomain", DomainQuery::new, d); }
        public ShopQuery metafield(String key, ArgsDef a, Def<MetafieldQuery> d) { return f("metafield", a, MetafieldQuery::new, d, "key", key); }
    }

    public static class Shop extends R<Shop> implements Node {
        public String getName() { return v("name"); }
        public List<CountryCode> getShipsToCountries() { return v("shipsToCountries"); }
        public Domain getPrimaryDomain() { return v("primaryDomain"); }
        public Metafield getMetafield() { return v("metafield"); }
    }

    public static class DomainQuery extends Q<DomainQuery> {
        DomainQuery(StringBuilder b) { super(b); }
        public DomainQuery url() { return f("url"); }
    }

    public static class Domain extends R<Domain> {
        public String getUrl() { return v("url"); }
    }

    public static class LocalizationQuery extends Q<LocalizationQuery> {
        LocalizationQuery(StringBuilder b) { super(b); }
        public LocalizationQuery availableCountries(Def<CountryQuery> d) { return f("availableCountries", CountryQuery::new, d); }
        public LocalizationQuery country(Def<CountryQuery> d) { return f("country", CountryQuery::new, d); }
        public LocalizationQuery language(Def<LanguageQuery> d) { return f("language", LanguageQuery::new, d); }
    }

    public static class Localization extends R<Localization> {
        public List<Country> getAvailableCountries() { return v("availableCountries"); }
        public Country getCountry() { return v("country"); }
        public Language getLanguage() { return v("language"); }
    }

    public static class CountryQuery extends Q<CountryQuery> {
        CountryQuery(StringBuilder b) { super(b); }
        public CountryQuery isoCode() { return f("isoCode"); }
        public CountryQuery availableLanguages(Def<LanguageQuery> d) { return f("availableLanguages", LanguageQuery::new, d); }
        public CountryQuery currency(Def<CurrencyQuery> d) { return f("currency", CurrencyQuery::new, d); }
    }

    public static class Country extends R<Country> {
        public CountryCode getIsoCode() { return v("isoCode"); }
        public List<Language> getAvailableLanguages() { return v("availableLanguages"); }
        public Currency getCurrency() { return v("currency"); }
    }

    public static class CurrencyQuery extends Q<CurrencyQuery> {
        CurrencyQuery(StringBuilder b) { super(b); }
        public CurrencyQuery isoCode() { return f("isoCode"); }
        public CurrencyQuery symbol() { return f("symbol"); }
    }

    public static class Currency extends R<Currency> {
        public CurrencyCode getIsoCode() { return v("isoCode"); }
        public String getSymbol() { return v("symbol"); }
    }

    public static class LanguageQuery extends Q<LanguageQuery> {
        LanguageQuery(StringBuilder b) { super(b); }
        public LanguageQuery isoCode() { return f("isoCode"); }
    }

    public static class Language extends R<Language> {
        public LanguageCode getIsoCode() { return v("isoCode"); }
    }

    // ---------------------------------------------------------------- inputs

    public static class AttributeInput extends In<AttributeInput> {
        public AttributeInput(String key, String value) { r("key", key); r("value", value); }
        public String getKey() { return g("key"); }
        public String getValue() { return g("value"); }
    }

    public static class CartInput extends In<CartInput> {
        public List<CartLineInput> getLines() { return g("lines"); }
        public CartInput setLines(List<CartLineInput> v) { return s("lines", v); }
        public List<AttributeInput> getAttributes() { return g("attributes"); }
        public CartInput setAttributes(List<AttributeInput> v) { return s("attributes", v); }
        public String getNote() { return g("note"); }
        public CartInput setNote(String v) { return s("note", v); }
        public CartBuyerIdentityInput getBuyerIdentity() { return g("buyerIdentity"); }
        public CartInput setBuyerIdentity(CartBuyerIdentityInput v) { return s("buyerIdentity", v); }
    }

    public static class CartBuyerIdentityInput extends In<CartBuyerIdentityInput> {
        public String getEmail() { return g("email"); }
        public CartBuyerIdentityInput setEmail(String v) { return s("email", v); }
        public String getPhone() { return g("phone"); }
        public CartBuyerIdentityInput setPhone(String v) { return s("phone", v); }
        public String getCustomerAccessToken() { return g("customerAccessToken"); }
        public CartBuyerIdentityInput setCustomerAccessToken(String v) { return s("customerAccessToken", v); }
        public CountryCode getCountryCode() { return g("countryCode"); }
        public CartBuyerIdentityInput setCountryCode(CountryCode v) { return s("countryCode", v); }
    }

    public static class CartLineInput extends In<CartLineInput> {
        public CartLineInput(ID merchandiseId) { r("merchandiseId", merchandiseId); }
        public ID getSellingPlanId() { return g("sellingPlanId"); }
        public CartLineInput setSellingPlanId(ID v) { return s("sellingPlanId", v); }
        public Integer getQuantity() { return g("quantity"); }
        public CartLineInput setQuantity(Integer v) { return s("quantity", v); }
        public List<AttributeInput> getAttributes() { return g("attributes"); }
        public CartLineInput setAttributes(List<AttributeInput> v) { return s("attributes", v); }
    }

    public static class CartLineUpdateInput extends In<CartLineUpdateInput> {
        public CartLineUpdateInput(ID id) { r("id", id); }
        public ID getSellingPlanId() { return g("sellingPlanId"); }
        public CartLineUpdateInput setSellingPlanId(ID v) { return s("sellingPlanId", v); }
        public Integer getQuantity() { return g("quantity"); }
        public CartLineUpdateInput setQuantity(Integer v) { return s("quantity", v); }
        public ID getMerchandiseId() { return g("merchandiseId"); }
        public CartLineUpdateInput setMerchandiseId(ID v) { return s("merchandiseId", v); }
        public List<AttributeInput> getAttributes() { return g("attributes"); }
        public CartLineUpdateInput setAttributes(List<AttributeInput> v) { return s("attributes", v); }
    }

    public static class CheckoutCreateInput extends In<CheckoutCreateInput> {
        public CheckoutCreateInput setEmail(String v) { return s("email", v); }
        public CheckoutCreateInput setLineItemsInput(Input<List<CheckoutLineItemInput>> v) { return si("lineItems", v); }
        public CheckoutCreateInput setCustomAttributes(List<AttributeInput> v) { return s("customAttributes", v); }
        public CheckoutCreateInput setNote(String v) { return s("note", v); }
        public CheckoutCreateInput setBuyerIdentityInput(Input<CheckoutBuyerIdentityInput> v) { return si("buyerIdentity", v); }
    }

    public static class CheckoutBuyerIdentityInput extends In<CheckoutBuyerIdentityInput> {
        public CheckoutBuyerIdentityInput(CountryCode countryCode) { r("countryCode", countryCode); }
    }

    public static class CheckoutLineItemInput extends In<CheckoutLineItemInput> {
        public CheckoutLineItemInput(Integer quantity, ID variantId) { r("quantity", quantity); r("variantId", variantId); }
        public List<AttributeInput> getCustomAttributes() { return g("customAttributes"); }
        public CheckoutLineItemInput setCustomAttributes(List<AttributeInput> v) { return s("customAttributes", v); }
    }

    public static class CheckoutAttributesUpdateV2Input extends In<CheckoutAttributesUpdateV2Input> {
        public Input<String> getNoteInput() { return gi("note"); }
        public CheckoutAttributesUpdateV2Input setNoteInput(Input<String> v) { return si("note", v); }
        public Input<List<AttributeInput>> getCustomAttributesInput() { return gi("customAttributes"); }
        public CheckoutAttributesUpdateV2Input setCustomAttributesInput(Input<List<AttributeInput>> v) { return si("customAttributes", v); }
        public Input<Boolean> getAllowPartialAddressesInput() { return gi("allowPartialAddresses"); }
        public CheckoutAttributesUpdateV2Input setAllowPartialAddressesInput(Input<Boolean> v) { return si("allowPartialAddresses", v); }
    }

    public static class MailingAddressInput extends In<MailingAddressInput> {
        public MailingAddressInput setAddress1(String v) { return s("address1", v); }
        public MailingAddressInput setAddress2(String v) { return s("address2", v); }
        public MailingAddressInput setCity(String v) { return s("city", v); }
        public MailingAddressInput setCompanyInput(Input<String> v) { return si("company", v); }
        public MailingAddressInput setCountry(String v) { return s("country", v); }
        public MailingAddressInput setFirstName(String v) { return s("firstName", v); }
        public MailingAddressInput setLastName(String v) { return s("lastName", v); }
        public MailingAddressInput setPhone(String v) { return s("phone", v); }
        public MailingAddressInput setProvince(String v) { return s("province", v); }
        public MailingAddressInput setZip(String v) { return s("zip", v); }
    }

    public static class MoneyInput extends In<MoneyInput> {
        public MoneyInput(String amount, CurrencyCode currencyCode) { r("amount", amount); r("currencyCode", currencyCode); }
    }

    public static class CreditCardPaymentInputV2 extends In<CreditCardPaymentInputV2> {
        public CreditCardPaymentInputV2(MoneyInput paymentAmount, String idempotencyKey, MailingAddressInput billingAddress, String vaultId) {
            r("paymentAmount", paymentAmount); r("idempotencyKey", idempotencyKey); r("billingAddress", billingAddress); r("vaultId", vaultId);
        }
    }

    public static class CustomerCreateInput extends In<CustomerCreateInput> {
        public CustomerCreateInput(String email, String password) { r("email", email); r("password", password); }
        public CustomerCreateInput setFirstName(String v) { return s("firstName", v); }
        public CustomerCreateInput setLastName(String v) { return s("lastName", v); }
    }

    public static class CustomerAccessTokenCreateInput extends In<CustomerAccessTokenCreateInput> {
        public CustomerAccessTokenCreateInput(String email, String password) { r("email", email); r("password", password); }
    }
}
