package com.galnobex.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ph_clc_hideViewDuringLoading = 2130969863;
        public static final int ph_clc_loading = 2130969864;
        public static final int ph_clc_loadingDrawable = 2130969865;
        public static final int ph_clc_loadingHeight = 2130969866;
        public static final int ph_clc_loadingViewMarginBottom = 2130969867;
        public static final int ph_clc_loadingViewMarginEnd = 2130969868;
        public static final int ph_clc_loadingViewMarginStart = 2130969869;
        public static final int ph_clc_loadingViewMarginTop = 2130969870;
        public static final int ph_clc_loadingWidth = 2130969871;
        public static final int ph_clc_showLoadingDrawable = 2130969872;
        public static final int ph_clc_viewLoadingBehavior = 2130969873;
    }

    public static final class bool {
        public static final int isTablet = 2131034120;
    }

    public static final class drawable {
        public static final int country_ac = 2131231038;
        public static final int country_ad = 2131231039;
        public static final int country_ae = 2131231040;
        public static final int country_af = 2131231041;
        public static final int country_ag = 2131231042;
        public static final int country_ai = 2131231043;
        public static final int country_al = 2131231044;
        public static final int country_am = 2131231045;
        public static final int country_an = 2131231046;
        public static final int country_ao = 2131231047;
        public static final int country_aq = 2131231048;
        public static final int country_ar = 2131231049;
        public static final int country_as = 2131231050;
        public static final int country_at = 2131231051;
        public static final int country_au = 2131231052;
        public static final int country_aw = 2131231053;
        public static final int country_ax = 2131231054;
        public static final int country_az = 2131231055;
        public static final int country_ba = 2131231056;
        public static final int country_bb = 2131231057;
        public static final int country_bd = 2131231058;
        public static final int country_be = 2131231059;
        public static final int country_bf = 2131231060;
        public static final int country_bg = 2131231061;
        public static final int country_bh = 2131231062;
        public static final int country_bi = 2131231063;
        public static final int country_bj = 2131231064;
        public static final int country_bl = 2131231065;
        public static final int country_bm = 2131231066;
        public static final int country_bn = 2131231067;
        public static final int country_bo = 2131231068;
        public static final int country_bq = 2131231069;
        public static final int country_br = 2131231070;
        public static final int country_bs = 2131231071;
        public static final int country_bt = 2131231072;
        public static final int country_bv = 2131231073;
        public static final int country_bw = 2131231074;
        public static final int country_by = 2131231075;
        public static final int country_bz = 2131231076;
        public static final int country_ca = 2131231077;
        public static final int country_cc = 2131231078;
        public static final int country_cd = 2131231079;
        public static final int country_cf = 2131231080;
        public static final int country_cg = 2131231081;
        public static final int country_ch = 2131231082;
        public static final int country_ci = 2131231083;
        public static final int country_ck = 2131231084;
        public static final int country_cl = 2131231085;
        public static final int country_cm = 2131231086;
        public static final int country_cn = 2131231087;
        public static final int country_co = 2131231088;
        public static final int country_cp = 2131231089;
        public static final int country_cr = 2131231090;
        public static final int country_cu = 2131231091;
        public static final int country_cv = 2131231092;
        public static final int country_cw = 2131231093;
        public static final int country_cx = 2131231094;
        public static final int country_cy = 2131231095;
        public static final int country_cz = 2131231096;
        public static final int country_de = 2131231097;
        public static final int country_dg = 2131231098;
        public static final int country_dj = 2131231099;
        public static final int country_dk = 2131231100;
        public static final int country_dm = 2131231101;
        public static final int country_do = 2131231102;
        public static final int country_dz = 2131231103;
        public static final int country_ea = 2131231104;
        public static final int country_ec = 2131231105;
        public static final int country_ee = 2131231106;
        public static final int country_eg = 2131231107;
        public static final int country_eh = 2131231108;
        public static final int country_er = 2131231109;
        public static final int country_es = 2131231110;
        public static final int country_et = 2131231111;
        public static final int country_eu = 2131231112;
        public static final int country_fi = 2131231113;
        public static final int country_fj = 2131231114;
        public static final int country_fk = 2131231115;
        public static final int country_fm = 2131231116;
        public static final int country_fo = 2131231117;
        public static final int country_fr = 2131231118;
        public static final int country_ga = 2131231119;
        public static final int country_gb = 2131231120;
        public static final int country_gb_eng = 2131231121;
        public static final int country_gb_nir = 2131231122;
        public static final int country_gb_sct = 2131231123;
        public static final int country_gb_wls = 2131231124;
        public static final int country_gd = 2131231125;
        public static final int country_ge = 2131231126;
        public static final int country_gf = 2131231127;
        public static final int country_gg = 2131231128;
        public static final int country_gh = 2131231129;
        public static final int country_gi = 2131231130;
        public static final int country_gl = 2131231131;
        public static final int country_gm = 2131231132;
        public static final int country_gn = 2131231133;
        public static final int country_gp = 2131231134;
        public static final int country_gq = 2131231135;
        public static final int country_gr = 2131231136;
        public static final int country_gs = 2131231137;
        public static final int country_gt = 2131231138;
        public static final int country_gu = 2131231139;
        public static final int country_gw = 2131231140;
        public static final int country_gy = 2131231141;
        public static final int country_hk = 2131231142;
        public static final int country_hm = 2131231143;
        public static final int country_hn = 2131231144;
        public static final int country_hr = 2131231145;
        public static final int country_ht = 2131231146;
        public static final int country_hu = 2131231147;
        public static final int country_ic = 2131231148;
        public static final int country_id = 2131231149;
        public static final int country_ie = 2131231150;
        public static final int country_il = 2131231151;
        public static final int country_im = 2131231152;
        public static final int country_in = 2131231153;
        public static final int country_io = 2131231154;
        public static final int country_iq = 2131231155;
        public static final int country_ir = 2131231156;
        public static final int country_is = 2131231157;
        public static final int country_it = 2131231158;
        public static final int country_je = 2131231159;
        public static final int country_jm = 2131231160;
        public static final int country_jo = 2131231161;
        public static final int country_jp = 2131231162;
        public static final int country_ke = 2131231163;
        public static final int country_kg = 2131231164;
        public static final int country_kh = 2131231165;
        public static final int country_ki = 2131231166;
        public static final int country_km = 2131231167;
        public static final int country_kn = 2131231168;
        public static final int country_kp = 2131231169;
        public static final int country_kr = 2131231170;
        public static final int country_kw = 2131231171;
        public static final int country_ky = 2131231172;
        public static final int country_kz = 2131231173;
        public static final int country_la = 2131231174;
        public static final int country_lb = 2131231175;
        public static final int country_lc = 2131231176;
        public static final int country_li = 2131231177;
        public static final int country_lk = 2131231178;
        public static final int country_lr = 2131231179;
        public static final int country_ls = 2131231180;
        public static final int country_lt = 2131231181;
        public static final int country_lu = 2131231182;
        public static final int country_lv = 2131231183;
        public static final int country_ly = 2131231184;
        public static final int country_ma = 2131231185;
        public static final int country_mc = 2131231186;
        public static final int country_md = 2131231187;
        public static final int country_me = 2131231188;
        public static final int country_mf = 2131231189;
        public static final int country_mg = 2131231190;
        public static final int country_mh = 2131231191;
        public static final int country_mk = 2131231192;
        public static final int country_ml = 2131231193;
        public static final int country_mm = 2131231194;
        public static final int country_mn = 2131231195;
        public static final int country_mo = 2131231196;
        public static final int country_mp = 2131231197;
        public static final int country_mq = 2131231198;
        public static final int country_mr = 2131231199;
        public static final int country_ms = 2131231200;
        public static final int country_mt = 2131231201;
        public static final int country_mu = 2131231202;
        public static final int country_mv = 2131231203;
        public static final int country_mw = 2131231204;
        public static final int country_mx = 2131231205;
        public static final int country_my = 2131231206;
        public static final int country_mz = 2131231207;
        public static final int country_na = 2131231208;
        public static final int country_nc = 2131231209;
        public static final int country_ne = 2131231210;
        public static final int country_nf = 2131231211;
        public static final int country_ng = 2131231212;
        public static final int country_ni = 2131231213;
        public static final int country_nl = 2131231214;
        public static final int country_no = 2131231215;
        public static final int country_np = 2131231216;
        public static final int country_nr = 2131231217;
        public static final int country_nu = 2131231218;
        public static final int country_nz = 2131231219;
        public static final int country_om = 2131231220;
        public static final int country_pa = 2131231221;
        public static final int country_pe = 2131231222;
        public static final int country_pf = 2131231223;
        public static final int country_pg = 2131231224;
        public static final int country_ph = 2131231225;
        public static final int country_pk = 2131231226;
        public static final int country_pl = 2131231227;
        public static final int country_pm = 2131231228;
        public static final int country_pn = 2131231229;
        public static final int country_pr = 2131231230;
        public static final int country_ps = 2131231231;
        public static final int country_pt = 2131231232;
        public static final int country_pw = 2131231233;
        public static final int country_py = 2131231234;
        public static final int country_qa = 2131231235;
        public static final int country_re = 2131231236;
        public static final int country_ro = 2131231237;
        public static final int country_rs = 2131231238;
        public static final int country_ru = 2131231239;
        public static final int country_rw = 2131231240;
        public static final int country_sa = 2131231241;
        public static final int country_sb = 2131231242;
        public static final int country_sc = 2131231243;
        public static final int country_sd = 2131231244;
        public static final int country_se = 2131231245;
        public static final int country_sg = 2131231246;
        public static final int country_sh = 2131231247;
        public static final int country_si = 2131231248;
        public static final int country_sj = 2131231249;
        public static final int country_sk = 2131231250;
        public static final int country_sl = 2131231251;
        public static final int country_sm = 2131231252;
        public static final int country_sn = 2131231253;
        public static final int country_so = 2131231254;
        public static final int country_sr = 2131231255;
        public static final int country_ss = 2131231256;
        public static final int country_st = 2131231257;
        public static final int country_sv = 2131231258;
        public static final int country_sx = 2131231259;
        public static final int country_sy = 2131231260;
        public static final int country_sz = 2131231261;
        public static final int country_ta = 2131231262;
        public static final int country_tc = 2131231263;
        public static final int country_td = 2131231264;
        public static final int country_tf = 2131231265;
        public static final int country_tg = 2131231266;
        public static final int country_th = 2131231267;
        public static final int country_tj = 2131231268;
        public static final int country_tk = 2131231269;
        public static final int country_tl = 2131231270;
        public static final int country_tm = 2131231271;
        public static final int country_tn = 2131231272;
        public static final int country_to = 2131231273;
        public static final int country_tr = 2131231274;
        public static final int country_tt = 2131231275;
        public static final int country_tv = 2131231276;
        public static final int country_tw = 2131231277;
        public static final int country_tz = 2131231278;
        public static final int country_ua = 2131231279;
        public static final int country_ug = 2131231280;
        public static final int country_uk = 2131231281;
        public static final int country_um = 2131231282;
        public static final int country_us = 2131231283;
        public static final int country_us_ak = 2131231284;
        public static final int country_us_al = 2131231285;
        public static final int country_us_ar = 2131231286;
        public static final int country_us_az = 2131231287;
        public static final int country_us_ca = 2131231288;
        public static final int country_us_co = 2131231289;
        public static final int country_us_ct = 2131231290;
        public static final int country_us_de = 2131231291;
        public static final int country_us_fl = 2131231292;
        public static final int country_us_ga = 2131231293;
        public static final int country_us_hi = 2131231294;
        public static final int country_us_ia = 2131231295;
        public static final int country_us_id = 2131231296;
        public static final int country_us_il = 2131231297;
        public static final int country_us_in = 2131231298;
        public static final int country_us_ks = 2131231299;
        public static final int country_us_ky = 2131231300;
        public static final int country_us_la = 2131231301;
        public static final int country_us_ma = 2131231302;
        public static final int country_us_md = 2131231303;
        public static final int country_us_me = 2131231304;
        public static final int country_us_mi = 2131231305;
        public static final int country_us_mn = 2131231306;
        public static final int country_us_mo = 2131231307;
        public static final int country_us_ms = 2131231308;
        public static final int country_us_mt = 2131231309;
        public static final int country_us_nc = 2131231310;
        public static final int country_us_nd = 2131231311;
        public static final int country_us_ne = 2131231312;
        public static final int country_us_nh = 2131231313;
        public static final int country_us_nj = 2131231314;
        public static final int country_us_nm = 2131231315;
        public static final int country_us_nv = 2131231316;
        public static final int country_us_ny = 2131231317;
        public static final int country_us_oh = 2131231318;
        public static final int country_us_ok = 2131231319;
        public static final int country_us_or = 2131231320;
        public static final int country_us_pa = 2131231321;
        public static final int country_us_ri = 2131231322;
        public static final int country_us_sc = 2131231323;
        public static final int country_us_sd = 2131231324;
        public static final int country_us_tn = 2131231325;
        public static final int country_us_tx = 2131231326;
        public static final int country_us_ut = 2131231327;
        public static final int country_us_va = 2131231328;
        public static final int country_us_vt = 2131231329;
        public static final int country_us_wa = 2131231330;
        public static final int country_us_wi = 2131231331;
        public static final int country_us_wv = 2131231332;
        public static final int country_us_wy = 2131231333;
        public static final int country_uy = 2131231334;
        public static final int country_uz = 2131231335;
        public static final int country_va = 2131231336;
        public static final int country_vc = 2131231337;
        public static final int country_ve = 2131231338;
        public static final int country_vg = 2131231339;
        public static final int country_vi = 2131231340;
        public static final int country_vn = 2131231341;
        public static final int country_vu = 2131231342;
        public static final int country_wf = 2131231343;
        public static final int country_ws = 2131231344;
        public static final int country_xk = 2131231345;
        public static final int country_ye = 2131231346;
        public static final int country_yt = 2131231347;
        public static final int country_za = 2131231348;
        public static final int country_zm = 2131231349;
        public static final int country_zw = 2131231350;
        public static final int loading_content = 2131231904;
        public static final int loading_content_button = 2131231905;
        public static final int loading_content_circle = 2131231906;
    }

    public static final class id {
        public static final int flContainer = 2131362601;
        public static final int ivCountry = 2131362838;
        public static final int match_parent = 2131362966;
        public static final int tagContentLoadingView = 2131363498;
        public static final int tvCountry = 2131363716;
        public static final int wrap_content = 2131364027;
    }

    public static final class layout {
        public static final int layout_container = 2131558800;
        public static final int layout_country_spinner_item = 2131558801;
    }

    public static final class string {
        public static final int general_error = 2132018440;
    }

    public static final class styleable {
        public static final int ContentLoadingContainer_ph_clc_hideViewDuringLoading = 0;
        public static final int ContentLoadingContainer_ph_clc_loading = 1;
        public static final int ContentLoadingContainer_ph_clc_loadingDrawable = 2;
        public static final int ContentLoadingContainer_ph_clc_loadingHeight = 3;
        public static final int ContentLoadingContainer_ph_clc_loadingViewMarginBottom = 4;
        public static final int ContentLoadingContainer_ph_clc_loadingViewMarginEnd = 5;
        public static final int ContentLoadingContainer_ph_clc_loadingViewMarginStart = 6;
        public static final int ContentLoadingContainer_ph_clc_loadingViewMarginTop = 7;
        public static final int ContentLoadingContainer_ph_clc_loadingWidth = 8;
        public static final int ContentLoadingContainer_ph_clc_showLoadingDrawable = 9;
        public static final int ContentLoadingContainer_ph_clc_viewLoadingBehavior = 10;
        public static final int[] ContentLoadingContainer = new int[]{
                2130969863,
                2130969864,
                2130969865,
                2130969866,
                2130969867,
                2130969868,
                2130969869,
                2130969870,
                2130969871,
                2130969872,
                2130969873
        };
    }
}
