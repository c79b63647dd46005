package com.google.android.material;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int a = 2130771968;

        public static final int b = 2130771969;

        public static final int c = 2130771970;

        public static final int d = 2130771971;

        public static final int e = 2130771972;

        public static final int f = 2130771973;

        public static final int g = 2130771974;

        public static final int h = 2130771975;

        public static final int i = 2130771976;

        public static final int j = 2130771977;

        public static final int k = 2130771978;

        public static final int l = 2130771979;

        public static final int m = 2130771992;

        public static final int n = 2130771993;

        public static final int o = 2130771994;

        public static final int p = 2130771995;
    }

    public static final class animator {
        private animator() {}

        public static final int a = 2130837504;

        public static final int b = 2130837505;

        public static final int c = 2130837506;

        public static final int d = 2130837507;

        public static final int e = 2130837508;

        public static final int f = 2130837509;

        public static final int g = 2130837510;

        public static final int h = 2130837511;

        public static final int i = 2130837512;

        public static final int j = 2130837513;
    }

    public static final class attr {
        private attr() {}

        public static final int A = 2130903066;

        public static final int A0 = 2130903130;

        public static final int A1 = 2130903190;

        public static final int A2 = 2130903263;

        public static final int A3 = 2130903343;

        public static final int A4 = 2130903483;

        public static final int A5 = 2130903610;

        public static final int A6 = 2130903733;

        public static final int A7 = 2130903786;

        public static final int B = 2130903067;

        public static final int B0 = 2130903131;

        public static final int B1 = 2130903191;

        public static final int B2 = 2130903264;

        public static final int B3 = 2130903344;

        public static final int B4 = 2130903484;

        public static final int B5 = 2130903611;

        public static final int B6 = 2130903734;

        public static final int B7 = 2130903787;

        public static final int C = 2130903068;

        public static final int C0 = 2130903132;

        public static final int C1 = 2130903192;

        public static final int C2 = 2130903265;

        public static final int C3 = 2130903345;

        public static final int C4 = 2130903485;

        public static final int C5 = 2130903612;

        public static final int C6 = 2130903735;

        public static final int C7 = 2130903788;

        public static final int D = 2130903069;

        public static final int D0 = 2130903134;

        public static final int D1 = 2130903193;

        public static final int D2 = 2130903266;

        public static final int D3 = 2130903346;

        public static final int D4 = 2130903487;

        public static final int D5 = 2130903614;

        public static final int D6 = 2130903736;

        public static final int D7 = 2130903789;

        public static final int E = 2130903070;

        public static final int E0 = 2130903135;

        public static final int E1 = 2130903194;

        public static final int E2 = 2130903267;

        public static final int E3 = 2130903347;

        public static final int E4 = 2130903488;

        public static final int E5 = 2130903615;

        public static final int E6 = 2130903737;

        public static final int E7 = 2130903790;

        public static final int F = 2130903071;

        public static final int F0 = 2130903136;

        public static final int F1 = 2130903195;

        public static final int F2 = 2130903268;

        public static final int F3 = 2130903348;

        public static final int F4 = 2130903490;

        public static final int F5 = 2130903616;

        public static final int F6 = 2130903738;

        public static final int F7 = 2130903791;

        public static final int G = 2130903072;

        public static final int G0 = 2130903137;

        public static final int G1 = 2130903196;

        public static final int G2 = 2130903269;

        public static final int G3 = 2130903349;

        public static final int G4 = 2130903491;

        public static final int G5 = 2130903618;

        public static final int G6 = 2130903739;

        public static final int G7 = 2130903792;

        public static final int H = 2130903073;

        public static final int H0 = 2130903138;

        public static final int H1 = 2130903197;

        public static final int H2 = 2130903270;

        public static final int H3 = 2130903350;

        public static final int H4 = 2130903492;

        public static final int H5 = 2130903620;

        public static final int H6 = 2130903740;

        public static final int H7 = 2130903793;

        public static final int I = 2130903074;

        public static final int I0 = 2130903139;

        public static final int I1 = 2130903198;

        public static final int I2 = 2130903271;

        public static final int I3 = 2130903351;

        public static final int I4 = 2130903493;

        public static final int I5 = 2130903621;

        public static final int I6 = 2130903741;

        public static final int I7 = 2130903794;

        public static final int J = 2130903075;

        public static final int J0 = 2130903140;

        public static final int J1 = 2130903199;

        public static final int J2 = 2130903272;

        public static final int J3 = 2130903352;

        public static final int J4 = 2130903495;

        public static final int J5 = 2130903623;

        public static final int J6 = 2130903742;

        public static final int J7 = 2130903795;

        public static final int K = 2130903076;

        public static final int K0 = 2130903141;

        public static final int K1 = 2130903200;

        public static final int K2 = 2130903273;

        public static final int K3 = 2130903353;

        public static final int K4 = 2130903496;

        public static final int K5 = 2130903624;

        public static final int K6 = 2130903743;

        public static final int K7 = 2130903796;

        public static final int L = 2130903077;

        public static final int L0 = 2130903142;

        public static final int L1 = 2130903201;

        public static final int L2 = 2130903274;

        public static final int L3 = 2130903354;

        public static final int L4 = 2130903497;

        public static final int L5 = 2130903625;

        public static final int L6 = 2130903744;

        public static final int L7 = 2130903797;

        public static final int M = 2130903078;

        public static final int M0 = 2130903143;

        public static final int M1 = 2130903202;

        public static final int M2 = 2130903275;

        public static final int M3 = 2130903358;

        public static final int M4 = 2130903499;

        public static final int M5 = 2130903626;

        public static final int M6 = 2130903745;

        public static final int M7 = 2130903804;

        public static final int N = 2130903079;

        public static final int N0 = 2130903144;

        public static final int N1 = 2130903207;

        public static final int N2 = 2130903276;

        public static final int N3 = 2130903364;

        public static final int N4 = 2130903500;

        public static final int N5 = 2130903627;

        public static final int N6 = 2130903746;

        public static final int N7 = 2130903805;

        public static final int O = 2130903080;

        public static final int O0 = 2130903145;

        public static final int O1 = 2130903211;

        public static final int O2 = 2130903277;

        public static final int O3 = 2130903365;

        public static final int O4 = 2130903501;

        public static final int O5 = 2130903628;

        public static final int O6 = 2130903747;

        public static final int O7 = 2130903806;

        public static final int P = 2130903081;

        public static final int P0 = 2130903146;

        public static final int P1 = 2130903212;

        public static final int P2 = 2130903278;

        public static final int P3 = 2130903366;

        public static final int P4 = 2130903502;

        public static final int P5 = 2130903629;

        public static final int P6 = 2130903748;

        public static final int P7 = 2130903807;

        public static final int Q = 2130903082;

        public static final int Q0 = 2130903147;

        public static final int Q1 = 2130903213;

        public static final int Q2 = 2130903279;

        public static final int Q3 = 2130903369;

        public static final int Q4 = 2130903503;

        public static final int Q5 = 2130903630;

        public static final int Q6 = 2130903749;

        public static final int Q7 = 2130903808;

        public static final int R = 2130903083;

        public static final int R0 = 2130903150;

        public static final int R1 = 2130903214;

        public static final int R2 = 2130903280;

        public static final int R3 = 2130903370;

        public static final int R4 = 2130903504;

        public static final int R5 = 2130903632;

        public static final int R6 = 2130903750;

        public static final int R7 = 2130903809;

        public static final int S = 2130903084;

        public static final int S0 = 2130903151;

        public static final int S1 = 2130903215;

        public static final int S2 = 2130903281;

        public static final int S3 = 2130903371;

        public static final int S4 = 2130903505;

        public static final int S5 = 2130903633;

        public static final int S6 = 2130903751;

        public static final int S7 = 2130903810;

        public static final int T = 2130903085;

        public static final int T0 = 2130903152;

        public static final int T1 = 2130903216;

        public static final int T2 = 2130903282;

        public static final int T3 = 2130903372;

        public static final int T4 = 2130903507;

        public static final int T5 = 2130903634;

        public static final int T6 = 2130903752;

        public static final int T7 = 2130903811;

        public static final int U = 2130903086;

        public static final int U0 = 2130903153;

        public static final int U1 = 2130903217;

        public static final int U2 = 2130903283;

        public static final int U3 = 2130903373;

        public static final int U4 = 2130903508;

        public static final int U5 = 2130903635;

        public static final int U6 = 2130903753;

        public static final int U7 = 2130903812;

        public static final int V = 2130903087;

        public static final int V0 = 2130903154;

        public static final int V1 = 2130903218;

        public static final int V2 = 2130903284;

        public static final int V3 = 2130903374;

        public static final int V4 = 2130903509;

        public static final int V5 = 2130903701;

        public static final int V6 = 2130903754;

        public static final int V7 = 2130903813;

        public static final int W = 2130903088;

        public static final int W0 = 2130903155;

        public static final int W1 = 2130903219;

        public static final int W2 = 2130903285;

        public static final int W3 = 2130903375;

        public static final int W4 = 2130903510;

        public static final int W5 = 2130903702;

        public static final int W6 = 2130903755;

        public static final int W7 = 2130903816;

        public static final int X = 2130903090;

        public static final int X0 = 2130903156;

        public static final int X1 = 2130903220;

        public static final int X2 = 2130903286;

        public static final int X3 = 2130903376;

        public static final int X4 = 2130903511;

        public static final int X5 = 2130903703;

        public static final int X6 = 2130903756;

        public static final int X7 = 2130903817;

        public static final int Y = 2130903091;

        public static final int Y0 = 2130903157;

        public static final int Y1 = 2130903221;

        public static final int Y2 = 2130903288;

        public static final int Y3 = 2130903377;

        public static final int Y4 = 2130903512;

        public static final int Y5 = 2130903704;

        public static final int Y6 = 2130903757;

        public static final int Y7 = 2130903818;

        public static final int Z = 2130903092;

        public static final int Z0 = 2130903158;

        public static final int Z1 = 2130903222;

        public static final int Z2 = 2130903289;

        public static final int Z3 = 2130903378;

        public static final int Z4 = 2130903513;

        public static final int Z5 = 2130903705;

        public static final int Z6 = 2130903758;

        public static final int Z7 = 2130903819;

        public static final int a = 2130903040;

        public static final int a0 = 2130903093;

        public static final int a1 = 2130903159;

        public static final int a2 = 2130903223;

        public static final int a3 = 2130903290;

        public static final int a4 = 2130903379;

        public static final int a5 = 2130903514;

        public static final int a6 = 2130903706;

        public static final int a7 = 2130903759;

        public static final int a8 = 2130903820;

        public static final int b = 2130903041;

        public static final int b0 = 2130903094;

        public static final int b1 = 2130903160;

        public static final int b2 = 2130903225;

        public static final int b3 = 2130903291;

        public static final int b4 = 2130903380;

        public static final int b5 = 2130903515;

        public static final int b6 = 2130903707;

        public static final int b7 = 2130903760;

        public static final int b8 = 2130903821;

        public static final int c = 2130903042;

        public static final int c0 = 2130903098;

        public static final int c1 = 2130903161;

        public static final int c2 = 2130903226;

        public static final int c3 = 2130903292;

        public static final int c4 = 2130903381;

        public static final int c5 = 2130903516;

        public static final int c6 = 2130903708;

        public static final int c7 = 2130903761;

        public static final int c8 = 2130903822;

        public static final int d = 2130903043;

        public static final int d0 = 2130903104;

        public static final int d1 = 2130903162;

        public static final int d2 = 2130903227;

        public static final int d3 = 2130903293;

        public static final int d4 = 2130903382;

        public static final int d5 = 2130903517;

        public static final int d6 = 2130903709;

        public static final int d7 = 2130903762;

        public static final int d8 = 2130903823;

        public static final int e = 2130903044;

        public static final int e0 = 2130903105;

        public static final int e1 = 2130903163;

        public static final int e2 = 2130903229;

        public static final int e3 = 2130903294;

        public static final int e4 = 2130903383;

        public static final int e5 = 2130903518;

        public static final int e6 = 2130903710;

        public static final int e7 = 2130903763;

        public static final int e8 = 2130903824;

        public static final int f = 2130903045;

        public static final int f0 = 2130903106;

        public static final int f1 = 2130903164;

        public static final int f2 = 2130903230;

        public static final int f3 = 2130903295;

        public static final int f4 = 2130903384;

        public static final int f5 = 2130903519;

        public static final int f6 = 2130903712;

        public static final int f7 = 2130903764;

        public static final int f8 = 2130903825;

        public static final int g = 2130903046;

        public static final int g0 = 2130903107;

        public static final int g1 = 2130903165;

        public static final int g2 = 2130903231;

        public static final int g3 = 2130903296;

        public static final int g4 = 2130903385;

        public static final int g5 = 2130903520;

        public static final int g6 = 2130903713;

        public static final int g7 = 2130903765;

        public static final int g8 = 2130903826;

        public static final int h = 2130903047;

        public static final int h0 = 2130903108;

        public static final int h1 = 2130903166;

        public static final int h2 = 2130903232;

        public static final int h3 = 2130903297;

        public static final int h4 = 2130903386;

        public static final int h5 = 2130903523;

        public static final int h6 = 2130903714;

        public static final int h7 = 2130903766;

        public static final int h8 = 2130903827;

        public static final int i = 2130903048;

        public static final int i0 = 2130903109;

        public static final int i1 = 2130903167;

        public static final int i2 = 2130903234;

        public static final int i3 = 2130903298;

        public static final int i4 = 2130903387;

        public static final int i5 = 2130903524;

        public static final int i6 = 2130903715;

        public static final int i7 = 2130903767;

        public static final int i8 = 2130903828;

        public static final int j = 2130903049;

        public static final int j0 = 2130903110;

        public static final int j1 = 2130903168;

        public static final int j2 = 2130903235;

        public static final int j3 = 2130903299;

        public static final int j4 = 2130903388;

        public static final int j5 = 2130903525;

        public static final int j6 = 2130903716;

        public static final int j7 = 2130903768;

        public static final int k = 2130903050;

        public static final int k0 = 2130903114;

        public static final int k1 = 2130903169;

        public static final int k2 = 2130903237;

        public static final int k3 = 2130903300;

        public static final int k4 = 2130903389;

        public static final int k5 = 2130903526;

        public static final int k6 = 2130903717;

        public static final int k7 = 2130903769;

        public static final int l = 2130903051;

        public static final int l0 = 2130903115;

        public static final int l1 = 2130903170;

        public static final int l2 = 2130903238;

        public static final int l3 = 2130903301;

        public static final int l4 = 2130903390;

        public static final int l5 = 2130903527;

        public static final int l6 = 2130903718;

        public static final int l7 = 2130903770;

        public static final int m = 2130903052;

        public static final int m0 = 2130903116;

        public static final int m1 = 2130903171;

        public static final int m2 = 2130903239;

        public static final int m3 = 2130903303;

        public static final int m4 = 2130903432;

        public static final int m5 = 2130903529;

        public static final int m6 = 2130903719;

        public static final int m7 = 2130903771;

        public static final int n = 2130903053;

        public static final int n0 = 2130903117;

        public static final int n1 = 2130903172;

        public static final int n2 = 2130903240;

        public static final int n3 = 2130903304;

        public static final int n4 = 2130903442;

        public static final int n5 = 2130903530;

        public static final int n6 = 2130903720;

        public static final int n7 = 2130903772;

        public static final int o = 2130903054;

        public static final int o0 = 2130903118;

        public static final int o1 = 2130903173;

        public static final int o2 = 2130903241;

        public static final int o3 = 2130903308;

        public static final int o4 = 2130903443;

        public static final int o5 = 2130903587;

        public static final int o6 = 2130903721;

        public static final int o7 = 2130903773;

        public static final int p = 2130903055;

        public static final int p0 = 2130903119;

        public static final int p1 = 2130903179;

        public static final int p2 = 2130903242;

        public static final int p3 = 2130903310;

        public static final int p4 = 2130903461;

        public static final int p5 = 2130903588;

        public static final int p6 = 2130903722;

        public static final int p7 = 2130903774;

        public static final int q = 2130903056;

        public static final int q0 = 2130903120;

        public static final int q1 = 2130903180;

        public static final int q2 = 2130903243;

        public static final int q3 = 2130903311;

        public static final int q4 = 2130903462;

        public static final int q5 = 2130903589;

        public static final int q6 = 2130903723;

        public static final int q7 = 2130903776;

        public static final int r = 2130903057;

        public static final int r0 = 2130903121;

        public static final int r1 = 2130903181;

        public static final int r2 = 2130903244;

        public static final int r3 = 2130903312;

        public static final int r4 = 2130903472;

        public static final int r5 = 2130903590;

        public static final int r6 = 2130903724;

        public static final int r7 = 2130903777;

        public static final int s = 2130903058;

        public static final int s0 = 2130903122;

        public static final int s1 = 2130903182;

        public static final int s2 = 2130903249;

        public static final int s3 = 2130903313;

        public static final int s4 = 2130903473;

        public static final int s5 = 2130903591;

        public static final int s6 = 2130903725;

        public static final int s7 = 2130903778;

        public static final int t = 2130903059;

        public static final int t0 = 2130903123;

        public static final int t1 = 2130903183;

        public static final int t2 = 2130903254;

        public static final int t3 = 2130903314;

        public static final int t4 = 2130903474;

        public static final int t5 = 2130903592;

        public static final int t6 = 2130903726;

        public static final int t7 = 2130903779;

        public static final int u = 2130903060;

        public static final int u0 = 2130903124;

        public static final int u1 = 2130903184;

        public static final int u2 = 2130903255;

        public static final int u3 = 2130903315;

        public static final int u4 = 2130903475;

        public static final int u5 = 2130903593;

        public static final int u6 = 2130903727;

        public static final int u7 = 2130903780;

        public static final int v = 2130903061;

        public static final int v0 = 2130903125;

        public static final int v1 = 2130903185;

        public static final int v2 = 2130903256;

        public static final int v3 = 2130903316;

        public static final int v4 = 2130903478;

        public static final int v5 = 2130903603;

        public static final int v6 = 2130903728;

        public static final int v7 = 2130903781;

        public static final int w = 2130903062;

        public static final int w0 = 2130903126;

        public static final int w1 = 2130903186;

        public static final int w2 = 2130903258;

        public static final int w3 = 2130903318;

        public static final int w4 = 2130903479;

        public static final int w5 = 2130903605;

        public static final int w6 = 2130903729;

        public static final int w7 = 2130903782;

        public static final int x = 2130903063;

        public static final int x0 = 2130903127;

        public static final int x1 = 2130903187;

        public static final int x2 = 2130903259;

        public static final int x3 = 2130903319;

        public static final int x4 = 2130903480;

        public static final int x5 = 2130903606;

        public static final int x6 = 2130903730;

        public static final int x7 = 2130903783;

        public static final int y = 2130903064;

        public static final int y0 = 2130903128;

        public static final int y1 = 2130903188;

        public static final int y2 = 2130903260;

        public static final int y3 = 2130903320;

        public static final int y4 = 2130903481;

        public static final int y5 = 2130903607;

        public static final int y6 = 2130903731;

        public static final int y7 = 2130903784;

        public static final int z = 2130903065;

        public static final int z0 = 2130903129;

        public static final int z1 = 2130903189;

        public static final int z2 = 2130903261;

        public static final int z3 = 2130903342;

        public static final int z4 = 2130903482;

        public static final int z5 = 2130903609;

        public static final int z6 = 2130903732;

        public static final int z7 = 2130903785;
    }

    public static final class bool {
        private bool() {}

        public static final int a = 2130968576;

        public static final int b = 2130968577;

        public static final int c = 2130968578;

        public static final int d = 2130968579;
    }

    public static final class color {
        private color() {}

        public static final int A = 2131034142;

        public static final int A0 = 2131034337;

        public static final int B = 2131034143;

        public static final int B0 = 2131034338;

        public static final int C = 2131034144;

        public static final int C0 = 2131034339;

        public static final int D = 2131034145;

        public static final int D0 = 2131034340;

        public static final int E = 2131034174;

        public static final int E0 = 2131034341;

        public static final int F = 2131034175;

        public static final int F0 = 2131034342;

        public static final int G = 2131034176;

        public static final int G0 = 2131034343;

        public static final int H = 2131034177;

        public static final int H0 = 2131034344;

        public static final int I = 2131034178;

        public static final int I0 = 2131034345;

        public static final int J = 2131034179;

        public static final int J0 = 2131034346;

        public static final int K = 2131034193;

        public static final int K0 = 2131034347;

        public static final int L = 2131034194;

        public static final int L0 = 2131034348;

        public static final int M = 2131034196;

        public static final int M0 = 2131034349;

        public static final int N = 2131034197;

        public static final int N0 = 2131034350;

        public static final int O = 2131034198;

        public static final int O0 = 2131034351;

        public static final int P = 2131034199;

        public static final int P0 = 2131034352;

        public static final int Q = 2131034219;

        public static final int Q0 = 2131034353;

        public static final int R = 2131034220;

        public static final int R0 = 2131034354;

        public static final int S = 2131034221;

        public static final int S0 = 2131034355;

        public static final int T = 2131034222;

        public static final int T0 = 2131034356;

        public static final int U = 2131034223;

        public static final int U0 = 2131034357;

        public static final int V = 2131034224;

        public static final int V0 = 2131034358;

        public static final int W = 2131034225;

        public static final int W0 = 2131034359;

        public static final int X = 2131034226;

        public static final int X0 = 2131034360;

        public static final int Y = 2131034227;

        public static final int Y0 = 2131034361;

        public static final int Z = 2131034228;

        public static final int Z0 = 2131034365;

        public static final int a = 2131034112;

        public static final int a0 = 2131034229;

        public static final int a1 = 2131034366;

        public static final int b = 2131034113;

        public static final int b0 = 2131034230;

        public static final int b1 = 2131034376;

        public static final int c = 2131034114;

        public static final int c0 = 2131034231;

        public static final int c1 = 2131034377;

        public static final int d = 2131034115;

        public static final int d0 = 2131034236;

        public static final int d1 = 2131034378;

        public static final int e = 2131034116;

        public static final int e0 = 2131034237;

        public static final int e1 = 2131034379;

        public static final int f = 2131034117;

        public static final int f0 = 2131034238;

        public static final int f1 = 2131034380;

        public static final int g = 2131034118;

        public static final int g0 = 2131034239;

        public static final int g1 = 2131034381;

        public static final int h = 2131034119;

        public static final int h0 = 2131034247;

        public static final int h1 = 2131034382;

        public static final int i = 2131034120;

        public static final int i0 = 2131034248;

        public static final int i1 = 2131034383;

        public static final int j = 2131034121;

        public static final int j0 = 2131034268;

        public static final int j1 = 2131034388;

        public static final int k = 2131034122;

        public static final int k0 = 2131034269;

        public static final int k1 = 2131034389;

        public static final int l = 2131034123;

        public static final int l0 = 2131034285;

        public static final int l1 = 2131034390;

        public static final int m = 2131034124;

        public static final int m0 = 2131034286;

        public static final int m1 = 2131034391;

        public static final int n = 2131034125;

        public static final int n0 = 2131034317;

        public static final int n1 = 2131034392;

        public static final int o = 2131034126;

        public static final int o0 = 2131034319;

        public static final int o1 = 2131034393;

        public static final int p = 2131034127;

        public static final int p0 = 2131034321;

        public static final int p1 = 2131034399;

        public static final int q = 2131034128;

        public static final int q0 = 2131034323;

        public static final int q1 = 2131034400;

        public static final int r = 2131034129;

        public static final int r0 = 2131034325;

        public static final int r1 = 2131034401;

        public static final int s = 2131034130;

        public static final int s0 = 2131034326;

        public static final int s1 = 2131034402;

        public static final int t = 2131034131;

        public static final int t0 = 2131034327;

        public static final int t1 = 2131034403;

        public static final int u = 2131034132;

        public static final int u0 = 2131034328;

        public static final int u1 = 2131034404;

        public static final int v = 2131034133;

        public static final int v0 = 2131034329;

        public static final int v1 = 2131034420;

        public static final int w = 2131034134;

        public static final int w0 = 2131034330;

        public static final int w1 = 2131034421;

        public static final int x = 2131034135;

        public static final int x0 = 2131034331;

        public static final int y = 2131034137;

        public static final int y0 = 2131034332;

        public static final int z = 2131034138;

        public static final int z0 = 2131034336;
    }

    public static final class dimen {
        private dimen() {}

        public static final int A = 2131099674;

        public static final int A0 = 2131099734;

        public static final int A1 = 2131099788;

        public static final int A2 = 2131100246;

        public static final int B = 2131099675;

        public static final int B0 = 2131099735;

        public static final int B1 = 2131100170;

        public static final int B2 = 2131100247;

        public static final int C = 2131099676;

        public static final int C0 = 2131099736;

        public static final int C1 = 2131100171;

        public static final int C2 = 2131100248;

        public static final int D = 2131099677;

        public static final int D0 = 2131099737;

        public static final int D1 = 2131100172;

        public static final int D2 = 2131100249;

        public static final int E = 2131099678;

        public static final int E0 = 2131099738;

        public static final int E1 = 2131100194;

        public static final int E2 = 2131100250;

        public static final int F = 2131099679;

        public static final int F0 = 2131099739;

        public static final int F1 = 2131100195;

        public static final int F2 = 2131100251;

        public static final int G = 2131099680;

        public static final int G0 = 2131099740;

        public static final int G1 = 2131100196;

        public static final int G2 = 2131100252;

        public static final int H = 2131099681;

        public static final int H0 = 2131099743;

        public static final int H1 = 2131100197;

        public static final int H2 = 2131100253;

        public static final int I = 2131099682;

        public static final int I0 = 2131099744;

        public static final int I1 = 2131100198;

        public static final int I2 = 2131100254;

        public static final int J = 2131099683;

        public static final int J0 = 2131099745;

        public static final int J1 = 2131100199;

        public static final int J2 = 2131100255;

        public static final int K = 2131099684;

        public static final int K0 = 2131099746;

        public static final int K1 = 2131100200;

        public static final int K2 = 2131100256;

        public static final int L = 2131099685;

        public static final int L0 = 2131099747;

        public static final int L1 = 2131100201;

        public static final int L2 = 2131100257;

        public static final int M = 2131099686;

        public static final int M0 = 2131099748;

        public static final int M1 = 2131100202;

        public static final int M2 = 2131100258;

        public static final int N = 2131099687;

        public static final int N0 = 2131099749;

        public static final int N1 = 2131100203;

        public static final int N2 = 2131100259;

        public static final int O = 2131099688;

        public static final int O0 = 2131099750;

        public static final int O1 = 2131100208;

        public static final int O2 = 2131100260;

        public static final int P = 2131099689;

        public static final int P0 = 2131099751;

        public static final int P1 = 2131100209;

        public static final int P2 = 2131100261;

        public static final int Q = 2131099690;

        public static final int Q0 = 2131099752;

        public static final int Q1 = 2131100210;

        public static final int Q2 = 2131100262;

        public static final int R = 2131099691;

        public static final int R0 = 2131099753;

        public static final int R1 = 2131100211;

        public static final int R2 = 2131100263;

        public static final int S = 2131099692;

        public static final int S0 = 2131099754;

        public static final int S1 = 2131100212;

        public static final int S2 = 2131100264;

        public static final int T = 2131099693;

        public static final int T0 = 2131099755;

        public static final int T1 = 2131100213;

        public static final int T2 = 2131100265;

        public static final int U = 2131099694;

        public static final int U0 = 2131099756;

        public static final int U1 = 2131100214;

        public static final int U2 = 2131100266;

        public static final int V = 2131099695;

        public static final int V0 = 2131099757;

        public static final int V1 = 2131100215;

        public static final int V2 = 2131100267;

        public static final int W = 2131099699;

        public static final int W0 = 2131099758;

        public static final int W1 = 2131100216;

        public static final int W2 = 2131100268;

        public static final int X = 2131099700;

        public static final int X0 = 2131099759;

        public static final int X1 = 2131100217;

        public static final int X2 = 2131100269;

        public static final int Y = 2131099701;

        public static final int Y0 = 2131099760;

        public static final int Y1 = 2131100218;

        public static final int Y2 = 2131100270;

        public static final int Z = 2131099702;

        public static final int Z0 = 2131099761;

        public static final int Z1 = 2131100219;

        public static final int Z2 = 2131100713;

        public static final int a = 2131099648;

        public static final int a0 = 2131099703;

        public static final int a1 = 2131099762;

        public static final int a2 = 2131100220;

        public static final int a3 = 2131100714;

        public static final int b = 2131099649;

        public static final int b0 = 2131099704;

        public static final int b1 = 2131099763;

        public static final int b2 = 2131100221;

        public static final int b3 = 2131100715;

        public static final int c = 2131099650;

        public static final int c0 = 2131099705;

        public static final int c1 = 2131099764;

        public static final int c2 = 2131100222;

        public static final int c3 = 2131100716;

        public static final int d = 2131099651;

        public static final int d0 = 2131099706;

        public static final int d1 = 2131099765;

        public static final int d2 = 2131100223;

        public static final int d3 = 2131100717;

        public static final int e = 2131099652;

        public static final int e0 = 2131099707;

        public static final int e1 = 2131099766;

        public static final int e2 = 2131100224;

        public static final int e3 = 2131100718;

        public static final int f = 2131099653;

        public static final int f0 = 2131099708;

        public static final int f1 = 2131099767;

        public static final int f2 = 2131100225;

        public static final int f3 = 2131100719;

        public static final int g = 2131099654;

        public static final int g0 = 2131099709;

        public static final int g1 = 2131099768;

        public static final int g2 = 2131100226;

        public static final int g3 = 2131100720;

        public static final int h = 2131099655;

        public static final int h0 = 2131099710;

        public static final int h1 = 2131099769;

        public static final int h2 = 2131100227;

        public static final int i = 2131099656;

        public static final int i0 = 2131099711;

        public static final int i1 = 2131099770;

        public static final int i2 = 2131100228;

        public static final int j = 2131099657;

        public static final int j0 = 2131099712;

        public static final int j1 = 2131099771;

        public static final int j2 = 2131100229;

        public static final int k = 2131099658;

        public static final int k0 = 2131099713;

        public static final int k1 = 2131099772;

        public static final int k2 = 2131100230;

        public static final int l = 2131099659;

        public static final int l0 = 2131099714;

        public static final int l1 = 2131099773;

        public static final int l2 = 2131100231;

        public static final int m = 2131099660;

        public static final int m0 = 2131099715;

        public static final int m1 = 2131099774;

        public static final int m2 = 2131100232;

        public static final int n = 2131099661;

        public static final int n0 = 2131099716;

        public static final int n1 = 2131099775;

        public static final int n2 = 2131100233;

        public static final int o = 2131099662;

        public static final int o0 = 2131099717;

        public static final int o1 = 2131099776;

        public static final int o2 = 2131100234;

        public static final int p = 2131099663;

        public static final int p0 = 2131099718;

        public static final int p1 = 2131099777;

        public static final int p2 = 2131100235;

        public static final int q = 2131099664;

        public static final int q0 = 2131099719;

        public static final int q1 = 2131099778;

        public static final int q2 = 2131100236;

        public static final int r = 2131099665;

        public static final int r0 = 2131099720;

        public static final int r1 = 2131099779;

        public static final int r2 = 2131100237;

        public static final int s = 2131099666;

        public static final int s0 = 2131099721;

        public static final int s1 = 2131099780;

        public static final int s2 = 2131100238;

        public static final int t = 2131099667;

        public static final int t0 = 2131099722;

        public static final int t1 = 2131099781;

        public static final int t2 = 2131100239;

        public static final int u = 2131099668;

        public static final int u0 = 2131099723;

        public static final int u1 = 2131099782;

        public static final int u2 = 2131100240;

        public static final int v = 2131099669;

        public static final int v0 = 2131099724;

        public static final int v1 = 2131099783;

        public static final int v2 = 2131100241;

        public static final int w = 2131099670;

        public static final int w0 = 2131099725;

        public static final int w1 = 2131099784;

        public static final int w2 = 2131100242;

        public static final int x = 2131099671;

        public static final int x0 = 2131099729;

        public static final int x1 = 2131099785;

        public static final int x2 = 2131100243;

        public static final int y = 2131099672;

        public static final int y0 = 2131099730;

        public static final int y1 = 2131099786;

        public static final int y2 = 2131100244;

        public static final int z = 2131099673;

        public static final int z0 = 2131099731;

        public static final int z1 = 2131099787;

        public static final int z2 = 2131100245;
    }

    public static final class drawable {
        private drawable() {}

        public static final int A = 2131165218;

        public static final int A0 = 2131165270;

        public static final int B = 2131165219;

        public static final int B0 = 2131165271;

        public static final int C = 2131165220;

        public static final int C0 = 2131165272;

        public static final int D = 2131165221;

        public static final int D0 = 2131165273;

        public static final int E = 2131165222;

        public static final int E0 = 2131165274;

        public static final int F = 2131165223;

        public static final int F0 = 2131165275;

        public static final int G = 2131165224;

        public static final int G0 = 2131165278;

        public static final int H = 2131165225;

        public static final int H0 = 2131165279;

        public static final int I = 2131165226;

        public static final int I0 = 2131165382;

        public static final int J = 2131165227;

        public static final int J0 = 2131165383;

        public static final int K = 2131165228;

        public static final int K0 = 2131165384;

        public static final int L = 2131165229;

        public static final int L0 = 2131165385;

        public static final int M = 2131165230;

        public static final int M0 = 2131165386;

        public static final int N = 2131165231;

        public static final int N0 = 2131165387;

        public static final int O = 2131165232;

        public static final int O0 = 2131165433;

        public static final int P = 2131165233;

        public static final int P0 = 2131165434;

        public static final int Q = 2131165234;

        public static final int Q0 = 2131165435;

        public static final int R = 2131165235;

        public static final int R0 = 2131165460;

        public static final int S = 2131165236;

        public static final int S0 = 2131165461;

        public static final int T = 2131165237;

        public static final int T0 = 2131165462;

        public static final int U = 2131165238;

        public static final int U0 = 2131165465;

        public static final int V = 2131165239;

        public static final int V0 = 2131165466;

        public static final int W = 2131165240;

        public static final int W0 = 2131165467;

        public static final int X = 2131165241;

        public static final int X0 = 2131165468;

        public static final int Y = 2131165242;

        public static final int Y0 = 2131165469;

        public static final int Z = 2131165243;

        public static final int Z0 = 2131165470;

        public static final int a = 2131165190;

        public static final int a0 = 2131165244;

        public static final int a1 = 2131165471;

        public static final int b = 2131165191;

        public static final int b0 = 2131165245;

        public static final int b1 = 2131165472;

        public static final int c = 2131165192;

        public static final int c0 = 2131165246;

        public static final int c1 = 2131165473;

        public static final int d = 2131165193;

        public static final int d0 = 2131165247;

        public static final int d1 = 2131165474;

        public static final int e = 2131165195;

        public static final int e0 = 2131165248;

        public static final int e1 = 2131165475;

        public static final int f = 2131165196;

        public static final int f0 = 2131165249;

        public static final int f1 = 2131165476;

        public static final int g = 2131165197;

        public static final int g0 = 2131165250;

        public static final int g1 = 2131165518;

        public static final int h = 2131165198;

        public static final int h0 = 2131165251;

        public static final int h1 = 2131165519;

        public static final int i = 2131165199;

        public static final int i0 = 2131165252;

        public static final int j = 2131165201;

        public static final int j0 = 2131165253;

        public static final int k = 2131165202;

        public static final int k0 = 2131165254;

        public static final int l = 2131165203;

        public static final int l0 = 2131165255;

        public static final int m = 2131165204;

        public static final int m0 = 2131165256;

        public static final int n = 2131165205;

        public static final int n0 = 2131165257;

        public static final int o = 2131165206;

        public static final int o0 = 2131165258;

        public static final int p = 2131165207;

        public static final int p0 = 2131165259;

        public static final int q = 2131165208;

        public static final int q0 = 2131165260;

        public static final int r = 2131165209;

        public static final int r0 = 2131165261;

        public static final int s = 2131165210;

        public static final int s0 = 2131165262;

        public static final int t = 2131165211;

        public static final int t0 = 2131165263;

        public static final int u = 2131165212;

        public static final int u0 = 2131165264;

        public static final int v = 2131165213;

        public static final int v0 = 2131165265;

        public static final int w = 2131165214;

        public static final int w0 = 2131165266;

        public static final int x = 2131165215;

        public static final int x0 = 2131165267;

        public static final int y = 2131165216;

        public static final int y0 = 2131165268;

        public static final int z = 2131165217;

        public static final int z0 = 2131165269;
    }

    public static final class id {
        private id() {}

        public static final int A = 2131230859;

        public static final int A0 = 2131231352;

        public static final int A1 = 2131231591;

        public static final int B = 2131230868;

        public static final int B0 = 2131231357;

        public static final int B1 = 2131231592;

        public static final int C = 2131230871;

        public static final int C0 = 2131231359;

        public static final int C1 = 2131231593;

        public static final int D = 2131230913;

        public static final int D0 = 2131231360;

        public static final int D1 = 2131231594;

        public static final int E = 2131230914;

        public static final int E0 = 2131231364;

        public static final int E1 = 2131231597;

        public static final int F = 2131230915;

        public static final int F0 = 2131231369;

        public static final int F1 = 2131231598;

        public static final int G = 2131230921;

        public static final int G0 = 2131231372;

        public static final int G1 = 2131231599;

        public static final int H = 2131230923;

        public static final int H0 = 2131231411;

        public static final int H1 = 2131231603;

        public static final int I = 2131230924;

        public static final int I0 = 2131231422;

        public static final int I1 = 2131231606;

        public static final int J = 2131230926;

        public static final int J0 = 2131231423;

        public static final int J1 = 2131231608;

        public static final int K = 2131230927;

        public static final int K0 = 2131231424;

        public static final int K1 = 2131231610;

        public static final int L = 2131230929;

        public static final int L0 = 2131231495;

        public static final int L1 = 2131231611;

        public static final int M = 2131230930;

        public static final int M0 = 2131231496;

        public static final int M1 = 2131231612;

        public static final int N = 2131230931;

        public static final int N0 = 2131231497;

        public static final int N1 = 2131231613;

        public static final int O = 2131230932;

        public static final int O0 = 2131231498;

        public static final int O1 = 2131231614;

        public static final int P = 2131230933;

        public static final int P0 = 2131231500;

        public static final int P1 = 2131231615;

        public static final int Q = 2131230945;

        public static final int Q0 = 2131231501;

        public static final int Q1 = 2131231857;

        public static final int R = 2131230954;

        public static final int R0 = 2131231502;

        public static final int R1 = 2131231858;

        public static final int S = 2131230980;

        public static final int S0 = 2131231503;

        public static final int S1 = 2131231859;

        public static final int T = 2131230981;

        public static final int T0 = 2131231505;

        public static final int T1 = 2131231896;

        public static final int U = 2131230982;

        public static final int U0 = 2131231506;

        public static final int U1 = 2131231903;

        public static final int V = 2131230985;

        public static final int V0 = 2131231507;

        public static final int V1 = 2131231922;

        public static final int W = 2131230992;

        public static final int W0 = 2131231508;

        public static final int X = 2131231013;

        public static final int X0 = 2131231509;

        public static final int Y = 2131231017;

        public static final int Y0 = 2131231510;

        public static final int Z = 2131231024;

        public static final int Z0 = 2131231511;

        public static final int a = 2131230769;

        public static final int a0 = 2131231027;

        public static final int a1 = 2131231512;

        public static final int b = 2131230770;

        public static final int b0 = 2131231047;

        public static final int b1 = 2131231513;

        public static final int c = 2131230771;

        public static final int c0 = 2131231048;

        public static final int c1 = 2131231514;

        public static final int d = 2131230772;

        public static final int d0 = 2131231051;

        public static final int d1 = 2131231516;

        public static final int e = 2131230773;

        public static final int e0 = 2131231072;

        public static final int e1 = 2131231517;

        public static final int f = 2131230774;

        public static final int f0 = 2131231074;

        public static final int f1 = 2131231527;

        public static final int g = 2131230775;

        public static final int g0 = 2131231076;

        public static final int g1 = 2131231534;

        public static final int h = 2131230776;

        public static final int h0 = 2131231207;

        public static final int h1 = 2131231537;

        public static final int i = 2131230777;

        public static final int i0 = 2131231208;

        public static final int i1 = 2131231538;

        public static final int j = 2131230778;

        public static final int j0 = 2131231210;

        public static final int j1 = 2131231542;

        public static final int k = 2131230779;

        public static final int k0 = 2131231212;

        public static final int k1 = 2131231543;

        public static final int l = 2131230780;

        public static final int l0 = 2131231214;

        public static final int l1 = 2131231547;

        public static final int m = 2131230781;

        public static final int m0 = 2131231218;

        public static final int m1 = 2131231548;

        public static final int n = 2131230782;

        public static final int n0 = 2131231219;

        public static final int n1 = 2131231549;

        public static final int o = 2131230783;

        public static final int o0 = 2131231326;

        public static final int o1 = 2131231556;

        public static final int p = 2131230784;

        public static final int p0 = 2131231330;

        public static final int p1 = 2131231560;

        public static final int q = 2131230786;

        public static final int q0 = 2131231334;

        public static final int q1 = 2131231561;

        public static final int r = 2131230788;

        public static final int r0 = 2131231336;

        public static final int r1 = 2131231562;

        public static final int s = 2131230789;

        public static final int s0 = 2131231337;

        public static final int s1 = 2131231568;

        public static final int t = 2131230790;

        public static final int t0 = 2131231338;

        public static final int t1 = 2131231580;

        public static final int u = 2131230794;

        public static final int u0 = 2131231339;

        public static final int u1 = 2131231581;

        public static final int v = 2131230799;

        public static final int v0 = 2131231342;

        public static final int v1 = 2131231582;

        public static final int w = 2131230800;

        public static final int w0 = 2131231343;

        public static final int w1 = 2131231585;

        public static final int x = 2131230818;

        public static final int x0 = 2131231344;

        public static final int x1 = 2131231586;

        public static final int y = 2131230820;

        public static final int y0 = 2131231345;

        public static final int y1 = 2131231587;

        public static final int z = 2131230854;

        public static final int z0 = 2131231346;

        public static final int z1 = 2131231588;
    }

    public static final class integer {
        private integer() {}

        public static final int a = 2131296256;

        public static final int b = 2131296257;

        public static final int c = 2131296259;

        public static final int d = 2131296260;

        public static final int e = 2131296261;

        public static final int f = 2131296262;

        public static final int g = 2131296263;

        public static final int h = 2131296264;

        public static final int i = 2131296265;

        public static final int j = 2131296266;

        public static final int k = 2131296267;

        public static final int l = 2131296268;

        public static final int m = 2131296269;

        public static final int n = 2131296270;

        public static final int o = 2131296271;
    }

    public static final class interpolator {
        private interpolator() {}

        public static final int a = 2131361799;

        public static final int b = 2131361800;

        public static final int c = 2131361801;

        public static final int d = 2131361802;
    }

    public static final class layout {
        private layout() {}

        public static final int A = 2131427354;

        public static final int B = 2131427355;

        public static final int C = 2131427443;

        public static final int D = 2131427444;

        public static final int E = 2131427445;

        public static final int F = 2131427446;

        public static final int G = 2131427447;

        public static final int H = 2131427448;

        public static final int I = 2131427449;

        public static final int J = 2131427450;

        public static final int K = 2131427451;

        public static final int L = 2131427452;

        public static final int M = 2131427453;

        public static final int N = 2131427454;

        public static final int O = 2131427455;

        public static final int P = 2131427456;

        public static final int Q = 2131427567;

        public static final int R = 2131427568;

        public static final int S = 2131427569;

        public static final int T = 2131427570;

        public static final int U = 2131427577;

        public static final int V = 2131427578;

        public static final int W = 2131427582;

        public static final int X = 2131427583;

        public static final int Y = 2131427601;

        public static final int Z = 2131427602;

        public static final int a = 2131427328;

        public static final int a0 = 2131427603;

        public static final int b = 2131427329;

        public static final int b0 = 2131427610;

        public static final int c = 2131427330;

        public static final int d = 2131427331;

        public static final int e = 2131427332;

        public static final int f = 2131427333;

        public static final int g = 2131427334;

        public static final int h = 2131427335;

        public static final int i = 2131427336;

        public static final int j = 2131427337;

        public static final int k = 2131427338;

        public static final int l = 2131427339;

        public static final int m = 2131427340;

        public static final int n = 2131427341;

        public static final int o = 2131427342;

        public static final int p = 2131427343;

        public static final int q = 2131427344;

        public static final int r = 2131427345;

        public static final int s = 2131427346;

        public static final int t = 2131427347;

        public static final int u = 2131427348;

        public static final int v = 2131427349;

        public static final int w = 2131427350;

        public static final int x = 2131427351;

        public static final int y = 2131427352;

        public static final int z = 2131427353;
    }

    public static final class string {
        private string() {}

        public static final int A = 2131689500;

        public static final int B = 2131689548;

        public static final int C = 2131689562;

        public static final int D = 2131689572;

        public static final int E = 2131689573;

        public static final int F = 2131689712;

        public static final int G = 2131689713;

        public static final int H = 2131689757;

        public static final int I = 2131689832;

        public static final int J = 2131689889;

        public static final int K = 2131689890;

        public static final int L = 2131689891;

        public static final int M = 2131689892;

        public static final int N = 2131689893;

        public static final int O = 2131690017;

        public static final int P = 2131690069;

        public static final int a = 2131689474;

        public static final int b = 2131689475;

        public static final int c = 2131689476;

        public static final int d = 2131689477;

        public static final int e = 2131689478;

        public static final int f = 2131689479;

        public static final int g = 2131689480;

        public static final int h = 2131689481;

        public static final int i = 2131689482;

        public static final int j = 2131689483;

        public static final int k = 2131689484;

        public static final int l = 2131689485;

        public static final int m = 2131689486;

        public static final int n = 2131689487;

        public static final int o = 2131689488;

        public static final int p = 2131689489;

        public static final int q = 2131689490;

        public static final int r = 2131689491;

        public static final int s = 2131689492;

        public static final int t = 2131689493;

        public static final int u = 2131689494;

        public static final int v = 2131689495;

        public static final int w = 2131689496;

        public static final int x = 2131689497;

        public static final int y = 2131689498;

        public static final int z = 2131689499;
    }

    public static final class style {
        private style() {}

        public static final int A = 2131755048;

        public static final int A0 = 2131755091;

        public static final int A1 = 2131755152;

        public static final int A2 = 2131755204;

        public static final int A3 = 2131755300;

        public static final int A4 = 2131755357;

        public static final int A5 = 2131755389;

        public static final int A6 = 2131755463;

        public static final int A7 = 2131755517;

        public static final int A8 = 2131755570;

        public static final int B = 2131755049;

        public static final int B0 = 2131755092;

        public static final int B1 = 2131755153;

        public static final int B2 = 2131755205;

        public static final int B3 = 2131755301;

        public static final int B4 = 2131755358;

        public static final int B5 = 2131755391;

        public static final int B6 = 2131755464;

        public static final int B7 = 2131755519;

        public static final int C = 2131755050;

        public static final int C0 = 2131755093;

        public static final int C1 = 2131755154;

        public static final int C2 = 2131755206;

        public static final int C3 = 2131755302;

        public static final int C4 = 2131755359;

        public static final int C5 = 2131755392;

        public static final int C6 = 2131755465;

        public static final int C7 = 2131755520;

        public static final int D = 2131755051;

        public static final int D0 = 2131755097;

        public static final int D1 = 2131755155;

        public static final int D2 = 2131755207;

        public static final int D3 = 2131755303;

        public static final int D4 = 2131755360;

        public static final int D5 = 2131755393;

        public static final int D6 = 2131755468;

        public static final int D7 = 2131755521;

        public static final int E = 2131755052;

        public static final int E0 = 2131755094;

        public static final int E1 = 2131755156;

        public static final int E2 = 2131755208;

        public static final int E3 = 2131755304;

        public static final int E4 = 2131755361;

        public static final int E5 = 2131755396;

        public static final int E6 = 2131755469;

        public static final int E7 = 2131755522;

        public static final int F = 2131755053;

        public static final int F0 = 2131755095;

        public static final int F1 = 2131755157;

        public static final int F2 = 2131755210;

        public static final int F3 = 2131755305;

        public static final int F4 = 2131755362;

        public static final int F5 = 2131755394;

        public static final int F6 = 2131755470;

        public static final int F7 = 2131755523;

        public static final int G = 2131755054;

        public static final int G0 = 2131755096;

        public static final int G1 = 2131755158;

        public static final int G2 = 2131755211;

        public static final int G3 = 2131755306;

        public static final int G4 = 2131755363;

        public static final int G5 = 2131755395;

        public static final int G6 = 2131755471;

        public static final int G7 = 2131755524;

        public static final int H = 2131755055;

        public static final int H0 = 2131755098;

        public static final int H1 = 2131755159;

        public static final int H2 = 2131755212;

        public static final int H3 = 2131755307;

        public static final int H4 = 2131755364;

        public static final int H5 = 2131755397;

        public static final int H6 = 2131755472;

        public static final int H7 = 2131755525;

        public static final int I = 2131755056;

        public static final int I0 = 2131755099;

        public static final int I1 = 2131755160;

        public static final int I2 = 2131755213;

        public static final int I3 = 2131755308;

        public static final int I4 = 2131755365;

        public static final int I5 = 2131755399;

        public static final int I6 = 2131755473;

        public static final int I7 = 2131755526;

        public static final int J = 2131755057;

        public static final int J0 = 2131755100;

        public static final int J1 = 2131755161;

        public static final int J2 = 2131755214;

        public static final int J3 = 2131755309;

        public static final int J4 = 2131755366;

        public static final int J5 = 2131755400;

        public static final int J6 = 2131755474;

        public static final int J7 = 2131755527;

        public static final int K = 2131755058;

        public static final int K0 = 2131755101;

        public static final int K1 = 2131755162;

        public static final int K2 = 2131755215;

        public static final int K3 = 2131755310;

        public static final int K4 = 2131755367;

        public static final int K5 = 2131755401;

        public static final int K6 = 2131755475;

        public static final int K7 = 2131755528;

        public static final int L = 2131755059;

        public static final int L0 = 2131755105;

        public static final int L1 = 2131755163;

        public static final int L2 = 2131755216;

        public static final int L3 = 2131755311;

        public static final int L4 = 2131755368;

        public static final int L5 = 2131755402;

        public static final int L6 = 2131755476;

        public static final int L7 = 2131755529;

        public static final int M = 2131755060;

        public static final int M0 = 2131755102;

        public static final int M1 = 2131755164;

        public static final int M2 = 2131755220;

        public static final int M3 = 2131755312;

        public static final int M4 = 2131755369;

        public static final int M5 = 2131755403;

        public static final int M6 = 2131755477;

        public static final int M7 = 2131755530;

        public static final int N = 2131755061;

        public static final int N0 = 2131755103;

        public static final int N1 = 2131755165;

        public static final int N2 = 2131755221;

        public static final int N3 = 2131755313;

        public static final int N4 = 2131755370;

        public static final int N5 = 2131755404;

        public static final int N6 = 2131755478;

        public static final int N7 = 2131755531;

        public static final int O = 2131755062;

        public static final int O0 = 2131755104;

        public static final int O1 = 2131755166;

        public static final int O2 = 2131755222;

        public static final int O3 = 2131755314;

        public static final int O4 = 2131755371;

        public static final int O5 = 2131755405;

        public static final int O6 = 2131755479;

        public static final int O7 = 2131755532;

        public static final int P = 2131755063;

        public static final int P0 = 2131755106;

        public static final int P1 = 2131755172;

        public static final int P2 = 2131755258;

        public static final int P3 = 2131755315;

        public static final int P4 = 2131755372;

        public static final int P5 = 2131755406;

        public static final int P6 = 2131755480;

        public static final int P7 = 2131755533;

        public static final int Q = 2131755064;

        public static final int Q0 = 2131755107;

        public static final int Q1 = 2131755173;

        public static final int Q2 = 2131755259;

        public static final int Q3 = 2131755316;

        public static final int Q4 = 2131755373;

        public static final int Q5 = 2131755407;

        public static final int Q6 = 2131755481;

        public static final int Q7 = 2131755534;

        public static final int R = 2131755065;

        public static final int R0 = 2131755108;

        public static final int R1 = 2131755167;

        public static final int R2 = 2131755260;

        public static final int R3 = 2131755317;

        public static final int R4 = 2131755374;

        public static final int R5 = 2131755408;

        public static final int R6 = 2131755482;

        public static final int R7 = 2131755535;

        public static final int S = 2131755066;

        public static final int S0 = 2131755109;

        public static final int S1 = 2131755168;

        public static final int S2 = 2131755261;

        public static final int S3 = 2131755318;

        public static final int S4 = 2131755375;

        public static final int S5 = 2131755409;

        public static final int S6 = 2131755483;

        public static final int S7 = 2131755536;

        public static final int T = 2131755067;

        public static final int T0 = 2131755110;

        public static final int T1 = 2131755169;

        public static final int T2 = 2131755262;

        public static final int T3 = 2131755319;

        public static final int T4 = 2131755376;

        public static final int T5 = 2131755410;

        public static final int T6 = 2131755484;

        public static final int T7 = 2131755537;

        public static final int U = 2131755068;

        public static final int U0 = 2131755114;

        public static final int U1 = 2131755170;

        public static final int U2 = 2131755263;

        public static final int U3 = 2131755320;

        public static final int U4 = 2131755377;

        public static final int U5 = 2131755413;

        public static final int U6 = 2131755485;

        public static final int U7 = 2131755538;

        public static final int V = 2131755069;

        public static final int V0 = 2131755111;

        public static final int V1 = 2131755171;

        public static final int V2 = 2131755264;

        public static final int V3 = 2131755321;

        public static final int V4 = 2131755427;

        public static final int V5 = 2131755411;

        public static final int V6 = 2131755486;

        public static final int V7 = 2131755539;

        public static final int W = 2131755070;

        public static final int W0 = 2131755112;

        public static final int W1 = 2131755174;

        public static final int W2 = 2131755265;

        public static final int W3 = 2131755322;

        public static final int W4 = 2131755428;

        public static final int W5 = 2131755412;

        public static final int W6 = 2131755487;

        public static final int W7 = 2131755540;

        public static final int X = 2131755071;

        public static final int X0 = 2131755113;

        public static final int X1 = 2131755175;

        public static final int X2 = 2131755266;

        public static final int X3 = 2131755323;

        public static final int X4 = 2131755429;

        public static final int X5 = 2131755414;

        public static final int X6 = 2131755488;

        public static final int X7 = 2131755541;

        public static final int Y = 2131755072;

        public static final int Y0 = 2131755131;

        public static final int Y1 = 2131755176;

        public static final int Y2 = 2131755267;

        public static final int Y3 = 2131755324;

        public static final int Y4 = 2131755430;

        public static final int Y5 = 2131755415;

        public static final int Y6 = 2131755489;

        public static final int Y7 = 2131755542;

        public static final int Z = 2131755073;

        public static final int Z0 = 2131755132;

        public static final int Z1 = 2131755177;

        public static final int Z2 = 2131755268;

        public static final int Z3 = 2131755325;

        public static final int Z4 = 2131755433;

        public static final int Z5 = 2131755416;

        public static final int Z6 = 2131755490;

        public static final int Z7 = 2131755543;

        public static final int a = 2131755010;

        public static final int a0 = 2131755074;

        public static final int a1 = 2131755124;

        public static final int a2 = 2131755178;

        public static final int a3 = 2131755269;

        public static final int a4 = 2131755326;

        public static final int a5 = 2131755434;

        public static final int a6 = 2131755417;

        public static final int a7 = 2131755491;

        public static final int a8 = 2131755544;

        public static final int b = 2131755011;

        public static final int b0 = 2131755075;

        public static final int b1 = 2131755125;

        public static final int b2 = 2131755179;

        public static final int b3 = 2131755270;

        public static final int b4 = 2131755327;

        public static final int b5 = 2131755435;

        public static final int b6 = 2131755418;

        public static final int b7 = 2131755492;

        public static final int b8 = 2131755545;

        public static final int c = 2131755012;

        public static final int c0 = 2131755076;

        public static final int c1 = 2131755126;

        public static final int c2 = 2131755180;

        public static final int c3 = 2131755271;

        public static final int c4 = 2131755328;

        public static final int c5 = 2131755436;

        public static final int c6 = 2131755419;

        public static final int c7 = 2131755493;

        public static final int c8 = 2131755546;

        public static final int d = 2131755013;

        public static final int d0 = 2131755077;

        public static final int d1 = 2131755127;

        public static final int d2 = 2131755181;

        public static final int d3 = 2131755273;

        public static final int d4 = 2131755329;

        public static final int d5 = 2131755437;

        public static final int d6 = 2131755422;

        public static final int d7 = 2131755494;

        public static final int d8 = 2131755547;

        public static final int e = 2131755014;

        public static final int e0 = 2131755078;

        public static final int e1 = 2131755128;

        public static final int e2 = 2131755182;

        public static final int e3 = 2131755274;

        public static final int e4 = 2131755330;

        public static final int e5 = 2131755438;

        public static final int e6 = 2131755420;

        public static final int e7 = 2131755495;

        public static final int e8 = 2131755548;

        public static final int f = 2131755015;

        public static final int f0 = 2131755079;

        public static final int f1 = 2131755129;

        public static final int f2 = 2131755183;

        public static final int f3 = 2131755275;

        public static final int f4 = 2131755331;

        public static final int f5 = 2131755439;

        public static final int f6 = 2131755421;

        public static final int f7 = 2131755496;

        public static final int f8 = 2131755549;

        public static final int g = 2131755028;

        public static final int g0 = 2131755080;

        public static final int g1 = 2131755130;

        public static final int g2 = 2131755184;

        public static final int g3 = 2131755276;

        public static final int g4 = 2131755332;

        public static final int g5 = 2131755440;

        public static final int g6 = 2131755423;

        public static final int g7 = 2131755497;

        public static final int g8 = 2131755554;

        public static final int h = 2131755029;

        public static final int h0 = 2131755081;

        public static final int h1 = 2131755137;

        public static final int h2 = 2131755185;

        public static final int h3 = 2131755277;

        public static final int h4 = 2131755333;

        public static final int h5 = 2131755441;

        public static final int h6 = 2131755424;

        public static final int h7 = 2131755498;

        public static final int h8 = 2131755550;

        public static final int i = 2131755030;

        public static final int i0 = 2131755082;

        public static final int i1 = 2131755133;

        public static final int i2 = 2131755186;

        public static final int i3 = 2131755278;

        public static final int i4 = 2131755334;

        public static final int i5 = 2131755442;

        public static final int i6 = 2131755425;

        public static final int i7 = 2131755499;

        public static final int i8 = 2131755551;

        public static final int j = 2131755031;

        public static final int j0 = 2131755083;

        public static final int j1 = 2131755134;

        public static final int j2 = 2131755187;

        public static final int j3 = 2131755279;

        public static final int j4 = 2131755335;

        public static final int j5 = 2131755443;

        public static final int j6 = 2131755426;

        public static final int j7 = 2131755500;

        public static final int j8 = 2131755552;

        public static final int k = 2131755032;

        public static final int k0 = 2131755115;

        public static final int k1 = 2131755135;

        public static final int k2 = 2131755188;

        public static final int k3 = 2131755280;

        public static final int k4 = 2131755336;

        public static final int k5 = 2131755444;

        public static final int k6 = 2131755449;

        public static final int k7 = 2131755501;

        public static final int k8 = 2131755553;

        public static final int l = 2131755033;

        public static final int l0 = 2131755116;

        public static final int l1 = 2131755136;

        public static final int l2 = 2131755189;

        public static final int l3 = 2131755281;

        public static final int l4 = 2131755337;

        public static final int l5 = 2131755445;

        public static final int l6 = 2131755450;

        public static final int l7 = 2131755502;

        public static final int l8 = 2131755555;

        public static final int m = 2131755035;

        public static final int m0 = 2131755117;

        public static final int m1 = 2131755138;

        public static final int m2 = 2131755190;

        public static final int m3 = 2131755287;

        public static final int m4 = 2131755338;

        public static final int m5 = 2131755446;

        public static final int m6 = 2131755451;

        public static final int m7 = 2131755503;

        public static final int m8 = 2131755556;

        public static final int n = 2131755034;

        public static final int n0 = 2131755118;

        public static final int n1 = 2131755139;

        public static final int n2 = 2131755191;

        public static final int n3 = 2131755282;

        public static final int n4 = 2131755339;

        public static final int n5 = 2131755447;

        public static final int n6 = 2131755452;

        public static final int n7 = 2131755504;

        public static final int n8 = 2131755557;

        public static final int o = 2131755036;

        public static final int o0 = 2131755119;

        public static final int o1 = 2131755140;

        public static final int o2 = 2131755192;

        public static final int o3 = 2131755283;

        public static final int o4 = 2131755340;

        public static final int o5 = 2131755378;

        public static final int o6 = 2131755453;

        public static final int o7 = 2131755505;

        public static final int o8 = 2131755558;

        public static final int p = 2131755037;

        public static final int p0 = 2131755120;

        public static final int p1 = 2131755141;

        public static final int p2 = 2131755193;

        public static final int p3 = 2131755284;

        public static final int p4 = 2131755341;

        public static final int p5 = 2131755379;

        public static final int p6 = 2131755454;

        public static final int p7 = 2131755506;

        public static final int p8 = 2131755559;

        public static final int q = 2131755038;

        public static final int q0 = 2131755121;

        public static final int q1 = 2131755142;

        public static final int q2 = 2131755194;

        public static final int q3 = 2131755285;

        public static final int q4 = 2131755342;

        public static final int q5 = 2131755380;

        public static final int q6 = 2131755455;

        public static final int q7 = 2131755507;

        public static final int q8 = 2131755560;

        public static final int r = 2131755039;

        public static final int r0 = 2131755122;

        public static final int r1 = 2131755143;

        public static final int r2 = 2131755195;

        public static final int r3 = 2131755286;

        public static final int r4 = 2131755343;

        public static final int r5 = 2131755381;

        public static final int r6 = 2131755456;

        public static final int r7 = 2131755508;

        public static final int r8 = 2131755561;

        public static final int s = 2131755040;

        public static final int s0 = 2131755123;

        public static final int s1 = 2131755144;

        public static final int s2 = 2131755196;

        public static final int s3 = 2131755288;

        public static final int s4 = 2131755345;

        public static final int s5 = 2131755382;

        public static final int s6 = 2131755457;

        public static final int s7 = 2131755509;

        public static final int s8 = 2131755562;

        public static final int t = 2131755041;

        public static final int t0 = 2131755084;

        public static final int t1 = 2131755145;

        public static final int t2 = 2131755197;

        public static final int t3 = 2131755289;

        public static final int t4 = 2131755348;

        public static final int t5 = 2131755385;

        public static final int t6 = 2131755458;

        public static final int t7 = 2131755510;

        public static final int t8 = 2131755563;

        public static final int u = 2131755042;

        public static final int u0 = 2131755085;

        public static final int u1 = 2131755146;

        public static final int u2 = 2131755198;

        public static final int u3 = 2131755294;

        public static final int u4 = 2131755350;

        public static final int u5 = 2131755383;

        public static final int u6 = 2131755459;

        public static final int u7 = 2131755511;

        public static final int u8 = 2131755564;

        public static final int v = 2131755043;

        public static final int v0 = 2131755086;

        public static final int v1 = 2131755151;

        public static final int v2 = 2131755199;

        public static final int v3 = 2131755295;

        public static final int v4 = 2131755352;

        public static final int v5 = 2131755384;

        public static final int v6 = 2131755460;

        public static final int v7 = 2131755512;

        public static final int v8 = 2131755565;

        public static final int w = 2131755044;

        public static final int w0 = 2131755090;

        public static final int w1 = 2131755147;

        public static final int w2 = 2131755200;

        public static final int w3 = 2131755296;

        public static final int w4 = 2131755353;

        public static final int w5 = 2131755386;

        public static final int w6 = 2131755466;

        public static final int w7 = 2131755513;

        public static final int w8 = 2131755566;

        public static final int x = 2131755045;

        public static final int x0 = 2131755087;

        public static final int x1 = 2131755148;

        public static final int x2 = 2131755201;

        public static final int x3 = 2131755297;

        public static final int x4 = 2131755354;

        public static final int x5 = 2131755387;

        public static final int x6 = 2131755467;

        public static final int x7 = 2131755514;

        public static final int x8 = 2131755567;

        public static final int y = 2131755046;

        public static final int y0 = 2131755088;

        public static final int y1 = 2131755149;

        public static final int y2 = 2131755202;

        public static final int y3 = 2131755298;

        public static final int y4 = 2131755355;

        public static final int y5 = 2131755390;

        public static final int y6 = 2131755461;

        public static final int y7 = 2131755515;

        public static final int y8 = 2131755568;

        public static final int z = 2131755047;

        public static final int z0 = 2131755089;

        public static final int z1 = 2131755150;

        public static final int z2 = 2131755203;

        public static final int z3 = 2131755299;

        public static final int z4 = 2131755356;

        public static final int z5 = 2131755388;

        public static final int z6 = 2131755462;

        public static final int z7 = 2131755516;

        public static final int z8 = 2131755569;
    }

    public static final class styleable {
        private styleable() {}

        public static final int A = 25;

        public static final int A1 = 21;

        public static final int A2 = 73;

        public static final int A4 = 12;

        public static final int A5 = 2;

        public static final int A6 = 2;

        public static final int A7 = 14;

        public static final int A8 = 6;

        public static final int A9 = 2;

        public static final int Aa = 7;

        public static final int Ab = 14;

        public static final int Ac = 16;

        public static final int B = 26;

        public static final int B0 = 0;

        public static final int B1 = 22;

        public static final int B2 = 74;

        public static final int B3 = 0;

        public static final int B4 = 13;

        public static final int B6 = 3;

        public static final int B7 = 15;

        public static final int B8 = 7;

        public static final int B9 = 3;

        public static final int Ba = 8;

        public static final int Bb = 15;

        public static final int Bc = 17;

        public static final int C = 27;

        public static final int C0 = 1;

        public static final int C1 = 23;

        public static final int C2 = 75;

        public static final int C3 = 1;

        public static final int C4 = 14;

        public static final int C5 = 0;

        public static final int C6 = 4;

        public static final int C8 = 8;

        public static final int C9 = 4;

        public static final int Ca = 9;

        public static final int Cc = 18;

        public static final int D = 28;

        public static final int D0 = 2;

        public static final int D1 = 24;

        public static final int D2 = 76;

        public static final int D3 = 2;

        public static final int D4 = 15;

        public static final int D5 = 1;

        public static final int D6 = 5;

        public static final int D7 = 0;

        public static final int D8 = 9;

        public static final int D9 = 5;

        public static final int Da = 10;

        public static final int Db = 0;

        public static final int Dc = 19;

        public static final int E0 = 3;

        public static final int E1 = 25;

        public static final int E2 = 77;

        public static final int E3 = 3;

        public static final int E4 = 16;

        public static final int E5 = 2;

        public static final int E7 = 1;

        public static final int E8 = 10;

        public static final int E9 = 6;

        public static final int Ea = 11;

        public static final int Eb = 1;

        public static final int Ec = 20;

        public static final int F = 0;

        public static final int F0 = 4;

        public static final int F1 = 26;

        public static final int F2 = 78;

        public static final int F3 = 4;

        public static final int F4 = 17;

        public static final int F5 = 3;

        public static final int F6 = 0;

        public static final int F8 = 11;

        public static final int F9 = 7;

        public static final int Fa = 12;

        public static final int Fb = 2;

        public static final int Fc = 21;

        public static final int G0 = 5;

        public static final int G1 = 27;

        public static final int G2 = 79;

        public static final int G3 = 5;

        public static final int G4 = 18;

        public static final int G6 = 1;

        public static final int G7 = 0;

        public static final int G8 = 12;

        public static final int G9 = 8;

        public static final int Ga = 13;

        public static final int Gb = 3;

        public static final int Gc = 22;

        public static final int H = 0;

        public static final int H0 = 6;

        public static final int H1 = 28;

        public static final int H2 = 80;

        public static final int H4 = 19;

        public static final int H5 = 0;

        public static final int H6 = 2;

        public static final int H7 = 1;

        public static final int H8 = 13;

        public static final int H9 = 9;

        public static final int Hb = 4;

        public static final int Hc = 23;

        public static final int I1 = 29;

        public static final int I2 = 81;

        public static final int I3 = 0;

        public static final int I4 = 20;

        public static final int I5 = 1;

        public static final int I6 = 3;

        public static final int I7 = 2;

        public static final int I8 = 14;

        public static final int I9 = 10;

        public static final int Ia = 0;

        public static final int Ib = 5;

        public static final int Ic = 24;

        public static final int J = 0;

        public static final int J0 = 0;

        public static final int J1 = 30;

        public static final int J2 = 82;

        public static final int J3 = 1;

        public static final int J4 = 21;

        public static final int J6 = 4;

        public static final int J7 = 3;

        public static final int J8 = 15;

        public static final int Ja = 1;

        public static final int Jb = 6;

        public static final int Jc = 25;

        public static final int K = 1;

        public static final int K0 = 1;

        public static final int K1 = 31;

        public static final int K2 = 83;

        public static final int K3 = 2;

        public static final int K4 = 22;

        public static final int K5 = 0;

        public static final int K6 = 5;

        public static final int K7 = 4;

        public static final int K8 = 16;

        public static final int K9 = 0;

        public static final int Ka = 2;

        public static final int Kb = 7;

        public static final int Kc = 26;

        public static final int L = 2;

        public static final int L0 = 2;

        public static final int L1 = 32;

        public static final int L2 = 84;

        public static final int L3 = 3;

        public static final int L4 = 23;

        public static final int L5 = 1;

        public static final int L6 = 6;

        public static final int L7 = 5;

        public static final int L8 = 17;

        public static final int Lb = 8;

        public static final int Lc = 27;

        public static final int M = 3;

        public static final int M0 = 3;

        public static final int M1 = 33;

        public static final int M2 = 85;

        public static final int M3 = 4;

        public static final int M4 = 24;

        public static final int M5 = 2;

        public static final int M6 = 7;

        public static final int M7 = 6;

        public static final int M8 = 18;

        public static final int M9 = 0;

        public static final int Ma = 0;

        public static final int Mb = 9;

        public static final int Mc = 28;

        public static final int N = 4;

        public static final int N0 = 4;

        public static final int N1 = 34;

        public static final int N2 = 86;

        public static final int N3 = 5;

        public static final int N4 = 25;

        public static final int N5 = 3;

        public static final int N6 = 8;

        public static final int N7 = 7;

        public static final int N8 = 19;

        public static final int Na = 1;

        public static final int Nb = 10;

        public static final int Nc = 29;

        public static final int O = 5;

        public static final int O0 = 5;

        public static final int O1 = 35;

        public static final int O2 = 87;

        public static final int O3 = 6;

        public static final int O4 = 26;

        public static final int O5 = 4;

        public static final int O6 = 9;

        public static final int O7 = 8;

        public static final int O8 = 20;

        public static final int O9 = 0;

        public static final int Oa = 2;

        public static final int Ob = 11;

        public static final int P0 = 6;

        public static final int P1 = 36;

        public static final int P2 = 88;

        public static final int P3 = 7;

        public static final int P4 = 27;

        public static final int P5 = 5;

        public static final int P7 = 9;

        public static final int P8 = 21;

        public static final int P9 = 1;

        public static final int Pa = 3;

        public static final int Pb = 12;

        public static final int Pc = 0;

        public static final int Q = 0;

        public static final int Q0 = 7;

        public static final int Q1 = 37;

        public static final int Q2 = 89;

        public static final int Q3 = 8;

        public static final int Q4 = 28;

        public static final int Q5 = 6;

        public static final int Q6 = 0;

        public static final int Q7 = 10;

        public static final int Q8 = 22;

        public static final int Q9 = 2;

        public static final int Qa = 4;

        public static final int Qb = 13;

        public static final int Qc = 1;

        public static final int R = 1;

        public static final int R0 = 8;

        public static final int R1 = 38;

        public static final int R2 = 90;

        public static final int R3 = 9;

        public static final int R4 = 29;

        public static final int R6 = 1;

        public static final int R7 = 11;

        public static final int R9 = 3;

        public static final int Ra = 5;

        public static final int Rb = 14;

        public static final int Rc = 2;

        public static final int S0 = 9;

        public static final int S1 = 39;

        public static final int S2 = 91;

        public static final int S4 = 30;

        public static final int S5 = 0;

        public static final int S6 = 2;

        public static final int S7 = 12;

        public static final int S8 = 0;

        public static final int S9 = 4;

        public static final int Sa = 6;

        public static final int Sb = 15;

        public static final int Sc = 3;

        public static final int T = 0;

        public static final int T0 = 10;

        public static final int T1 = 40;

        public static final int T2 = 92;

        public static final int T3 = 0;

        public static final int T4 = 31;

        public static final int T5 = 1;

        public static final int T7 = 13;

        public static final int T8 = 1;

        public static final int T9 = 5;

        public static final int Ta = 7;

        public static final int Tb = 16;

        public static final int Tc = 4;

        public static final int U = 1;

        public static final int U0 = 11;

        public static final int U1 = 41;

        public static final int U2 = 93;

        public static final int U3 = 1;

        public static final int U4 = 32;

        public static final int U6 = 0;

        public static final int U7 = 14;

        public static final int U8 = 2;

        public static final int U9 = 6;

        public static final int Ua = 8;

        public static final int Ub = 17;

        public static final int V = 2;

        public static final int V0 = 12;

        public static final int V1 = 42;

        public static final int V2 = 94;

        public static final int V3 = 2;

        public static final int V4 = 33;

        public static final int V5 = 0;

        public static final int V6 = 1;

        public static final int V7 = 15;

        public static final int V8 = 3;

        public static final int V9 = 7;

        public static final int Va = 9;

        public static final int Vb = 18;

        public static final int Vc = 0;

        public static final int W = 3;

        public static final int W0 = 13;

        public static final int W1 = 43;

        public static final int W2 = 95;

        public static final int W3 = 3;

        public static final int W5 = 1;

        public static final int W6 = 2;

        public static final int W7 = 16;

        public static final int W8 = 4;

        public static final int W9 = 8;

        public static final int Wa = 10;

        public static final int Wb = 19;

        public static final int Wc = 1;

        public static final int X = 4;

        public static final int X0 = 14;

        public static final int X1 = 44;

        public static final int X2 = 96;

        public static final int X4 = 0;

        public static final int X5 = 2;

        public static final int X6 = 3;

        public static final int X7 = 17;

        public static final int X8 = 5;

        public static final int X9 = 9;

        public static final int Xa = 11;

        public static final int Xb = 20;

        public static final int Xc = 2;

        public static final int Y = 5;

        public static final int Y0 = 15;

        public static final int Y1 = 45;

        public static final int Y2 = 97;

        public static final int Y3 = 0;

        public static final int Y4 = 1;

        public static final int Y5 = 3;

        public static final int Y6 = 4;

        public static final int Y7 = 18;

        public static final int Y8 = 6;

        public static final int Y9 = 10;

        public static final int Ya = 12;

        public static final int Yb = 21;

        public static final int Z = 6;

        public static final int Z0 = 16;

        public static final int Z1 = 46;

        public static final int Z2 = 98;

        public static final int Z4 = 2;

        public static final int Z5 = 4;

        public static final int Z6 = 5;

        public static final int Z7 = 19;

        public static final int Z8 = 7;

        public static final int Z9 = 11;

        public static final int Za = 13;

        public static final int Zb = 22;

        public static final int Zc = 0;

        public static final int a0 = 7;

        public static final int a1 = 17;

        public static final int a2 = 47;

        public static final int a3 = 99;

        public static final int a4 = 0;

        public static final int a5 = 3;

        public static final int a6 = 5;

        public static final int a7 = 6;

        public static final int a8 = 20;

        public static final int a9 = 8;

        public static final int aa = 12;

        public static final int ab = 14;

        public static final int ac = 23;

        public static final int ad = 1;

        public static final int b = 0;

        public static final int b1 = 18;

        public static final int b2 = 48;

        public static final int b3 = 100;

        public static final int b4 = 1;

        public static final int b5 = 4;

        public static final int b6 = 6;

        public static final int b7 = 7;

        public static final int b8 = 21;

        public static final int ba = 13;

        public static final int bb = 15;

        public static final int bc = 24;

        public static final int bd = 2;

        public static final int c = 1;

        public static final int c0 = 0;

        public static final int c1 = 19;

        public static final int c2 = 49;

        public static final int c3 = 101;

        public static final int c4 = 2;

        public static final int c5 = 5;

        public static final int c6 = 7;

        public static final int c7 = 8;

        public static final int c8 = 22;

        public static final int c9 = 0;

        public static final int ca = 14;

        public static final int cb = 16;

        public static final int cc = 25;

        public static final int d = 2;

        public static final int d0 = 1;

        public static final int d1 = 20;

        public static final int d2 = 50;

        public static final int d3 = 102;

        public static final int d4 = 3;

        public static final int d8 = 23;

        public static final int d9 = 1;

        public static final int da = 15;

        public static final int db = 17;

        public static final int dc = 26;

        public static final int e = 3;

        public static final int e0 = 2;

        public static final int e2 = 51;

        public static final int e3 = 103;

        public static final int e4 = 4;

        public static final int e5 = 0;

        public static final int e6 = 0;

        public static final int e7 = 0;

        public static final int e8 = 24;

        public static final int e9 = 2;

        public static final int ea = 16;

        public static final int eb = 18;

        public static final int ec = 27;

        public static final int f = 4;

        public static final int f0 = 3;

        public static final int f1 = 0;

        public static final int f2 = 52;

        public static final int f3 = 104;

        public static final int f4 = 5;

        public static final int f5 = 1;

        public static final int f6 = 1;

        public static final int f7 = 1;

        public static final int f8 = 25;

        public static final int f9 = 3;

        public static final int fb = 19;

        public static final int g = 5;

        public static final int g0 = 4;

        public static final int g1 = 1;

        public static final int g2 = 53;

        public static final int g3 = 105;

        public static final int g4 = 6;

        public static final int g5 = 2;

        public static final int g6 = 2;

        public static final int g7 = 2;

        public static final int g8 = 26;

        public static final int g9 = 4;

        public static final int ga = 0;

        public static final int gb = 20;

        public static final int gc = 0;

        public static final int h = 6;

        public static final int h0 = 5;

        public static final int h1 = 2;

        public static final int h2 = 54;

        public static final int h3 = 106;

        public static final int h4 = 7;

        public static final int h5 = 3;

        public static final int h6 = 3;

        public static final int h7 = 3;

        public static final int h8 = 27;

        public static final int h9 = 5;

        public static final int ha = 1;

        public static final int hb = 21;

        public static final int hc = 1;

        public static final int i = 7;

        public static final int i1 = 3;

        public static final int i2 = 55;

        public static final int i3 = 107;

        public static final int i4 = 8;

        public static final int i5 = 4;

        public static final int i6 = 4;

        public static final int i8 = 28;

        public static final int i9 = 6;

        public static final int ib = 22;

        public static final int ic = 2;

        public static final int j = 8;

        public static final int j0 = 0;

        public static final int j1 = 4;

        public static final int j2 = 56;

        public static final int j3 = 108;

        public static final int j4 = 9;

        public static final int j5 = 5;

        public static final int j6 = 5;

        public static final int j7 = 0;

        public static final int j8 = 29;

        public static final int j9 = 7;

        public static final int ja = 0;

        public static final int jb = 23;

        public static final int k = 9;

        public static final int k0 = 1;

        public static final int k1 = 5;

        public static final int k2 = 57;

        public static final int k3 = 109;

        public static final int k4 = 10;

        public static final int k5 = 6;

        public static final int k6 = 6;

        public static final int k7 = 1;

        public static final int k8 = 30;

        public static final int k9 = 8;

        public static final int ka = 1;

        public static final int kb = 24;

        public static final int kc = 0;

        public static final int l = 10;

        public static final int l0 = 2;

        public static final int l1 = 6;

        public static final int l2 = 58;

        public static final int l3 = 110;

        public static final int l4 = 11;

        public static final int l5 = 7;

        public static final int l6 = 7;

        public static final int l8 = 31;

        public static final int l9 = 9;

        public static final int la = 2;

        public static final int lc = 1;

        public static final int m = 11;

        public static final int m0 = 3;

        public static final int m1 = 7;

        public static final int m2 = 59;

        public static final int m3 = 111;

        public static final int m4 = 12;

        public static final int m5 = 8;

        public static final int m6 = 8;

        public static final int m7 = 0;

        public static final int m9 = 10;

        public static final int mb = 0;

        public static final int mc = 2;

        public static final int n = 12;

        public static final int n1 = 8;

        public static final int n2 = 60;

        public static final int n3 = 112;

        public static final int n5 = 9;

        public static final int n6 = 9;

        public static final int n7 = 1;

        public static final int n8 = 0;

        public static final int n9 = 11;

        public static final int na = 0;

        public static final int nb = 1;

        public static final int nc = 3;

        public static final int o = 13;

        public static final int o0 = 0;

        public static final int o1 = 9;

        public static final int o2 = 61;

        public static final int o3 = 113;

        public static final int o4 = 0;

        public static final int o5 = 10;

        public static final int o6 = 10;

        public static final int o7 = 2;

        public static final int o8 = 1;

        public static final int oa = 1;

        public static final int ob = 2;

        public static final int oc = 4;

        public static final int p = 14;

        public static final int p0 = 1;

        public static final int p1 = 10;

        public static final int p2 = 62;

        public static final int p3 = 114;

        public static final int p4 = 1;

        public static final int p5 = 11;

        public static final int p6 = 11;

        public static final int p7 = 3;

        public static final int p8 = 2;

        public static final int p9 = 0;

        public static final int pa = 2;

        public static final int pb = 3;

        public static final int pc = 5;

        public static final int q = 15;

        public static final int q1 = 11;

        public static final int q2 = 63;

        public static final int q3 = 115;

        public static final int q4 = 2;

        public static final int q5 = 12;

        public static final int q6 = 12;

        public static final int q7 = 4;

        public static final int q8 = 3;

        public static final int q9 = 1;

        public static final int qa = 3;

        public static final int qb = 4;

        public static final int qc = 6;

        public static final int r = 16;

        public static final int r0 = 0;

        public static final int r1 = 12;

        public static final int r2 = 64;

        public static final int r3 = 116;

        public static final int r4 = 3;

        public static final int r5 = 13;

        public static final int r7 = 5;

        public static final int r8 = 4;

        public static final int r9 = 2;

        public static final int ra = 4;

        public static final int rb = 5;

        public static final int rc = 7;

        public static final int s = 17;

        public static final int s0 = 1;

        public static final int s1 = 13;

        public static final int s2 = 65;

        public static final int s3 = 117;

        public static final int s4 = 4;

        public static final int s5 = 14;

        public static final int s6 = 0;

        public static final int s7 = 6;

        public static final int s8 = 5;

        public static final int sb = 6;

        public static final int sc = 8;

        public static final int t = 18;

        public static final int t0 = 2;

        public static final int t1 = 14;

        public static final int t2 = 66;

        public static final int t3 = 118;

        public static final int t4 = 5;

        public static final int t5 = 15;

        public static final int t7 = 7;

        public static final int t9 = 0;

        public static final int ta = 0;

        public static final int tb = 7;

        public static final int tc = 9;

        public static final int u = 19;

        public static final int u0 = 3;

        public static final int u1 = 15;

        public static final int u2 = 67;

        public static final int u3 = 119;

        public static final int u4 = 6;

        public static final int u6 = 0;

        public static final int u7 = 8;

        public static final int u8 = 0;

        public static final int ua = 1;

        public static final int ub = 8;

        public static final int uc = 10;

        public static final int v = 20;

        public static final int v1 = 16;

        public static final int v2 = 68;

        public static final int v3 = 120;

        public static final int v4 = 7;

        public static final int v5 = 0;

        public static final int v6 = 1;

        public static final int v7 = 9;

        public static final int v8 = 1;

        public static final int v9 = 0;

        public static final int va = 2;

        public static final int vb = 9;

        public static final int vc = 11;

        public static final int w = 21;

        public static final int w0 = 0;

        public static final int w1 = 17;

        public static final int w2 = 69;

        public static final int w3 = 121;

        public static final int w4 = 8;

        public static final int w5 = 1;

        public static final int w6 = 2;

        public static final int w7 = 10;

        public static final int w8 = 2;

        public static final int w9 = 1;

        public static final int wa = 3;

        public static final int wb = 10;

        public static final int wc = 12;

        public static final int x = 22;

        public static final int x0 = 1;

        public static final int x1 = 18;

        public static final int x2 = 70;

        public static final int x3 = 122;

        public static final int x4 = 9;

        public static final int x7 = 11;

        public static final int x8 = 3;

        public static final int xa = 4;

        public static final int xb = 11;

        public static final int xc = 13;

        public static final int y = 23;

        public static final int y0 = 2;

        public static final int y1 = 19;

        public static final int y2 = 71;

        public static final int y3 = 123;

        public static final int y4 = 10;

        public static final int y5 = 0;

        public static final int y6 = 0;

        public static final int y7 = 12;

        public static final int y8 = 4;

        public static final int y9 = 0;

        public static final int ya = 5;

        public static final int yb = 12;

        public static final int yc = 14;

        public static final int z = 24;

        public static final int z0 = 3;

        public static final int z1 = 20;

        public static final int z2 = 72;

        public static final int z3 = 124;

        public static final int z4 = 11;

        public static final int z5 = 1;

        public static final int z6 = 1;

        public static final int z7 = 13;

        public static final int z8 = 5;

        public static final int z9 = 1;

        public static final int za = 6;

        public static final int zb = 13;

        public static final int zc = 15;

        public static final int[] a = {2130903090, 2130903091, 2130903092, 2130903212, 2130903213, 2130903214,
                2130903215, 2130903216, 2130903217, 2130903234, 2130903240, 2130903241, 2130903261, 2130903310,
                2130903315, 2130903342, 2130903343, 2130903345, 2130903358, 2130903375, 2130903490, 2130903504,
                2130903524, 2130903529, 2130903530, 2130903714, 2130903717, 2130903787, 2130903797};

        public static final int[] E = {16842931};

        public static final int[] G = {16843071};

        public static final int[] I = {2130903090, 2130903091, 2130903186, 2130903310, 2130903717, 2130903797};

        public static final int[] P = {2130903267, 2130903364};

        public static final int[] S = {16842994, 2130903135, 2130903136, 2130903479, 2130903480, 2130903501,
                2130903623, 2130903624};

        public static final int[] b0 = {16842964, 16843919, 16844096, 2130903261, 2130903268, 2130903472};

        public static final int[] i0 = {2130903703, 2130903704, 2130903705, 2130903706};

        public static final int[] n0 = {2130903461, 2130903462};

        public static final int[] q0 = {16843033, 2130903635, 2130903785, 2130903786};

        public static final int[] v0 = {16843074, 2130903782, 2130903783, 2130903784};

        public static final int[] A0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

        public static final int[] I0 = {16842804, 2130903084, 2130903085, 2130903086, 2130903087, 2130903088,
                2130903245, 2130903246, 2130903247, 2130903248, 2130903250, 2130903251, 2130903252, 2130903253,
                2130903288, 2130903291, 2130903299, 2130903383, 2130903473, 2130903749, 2130903775};

        public static final int[] e1 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043,
                2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051,
                2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060,
                2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068,
                2130903069, 2130903070, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903083,
                2130903114, 2130903128, 2130903129, 2130903130, 2130903131, 2130903132, 2130903137, 2130903138,
                2130903150, 2130903155, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197,
                2130903198, 2130903199, 2130903200, 2130903202, 2130903225, 2130903237, 2130903238, 2130903239,
                2130903242, 2130903244, 2130903255, 2130903256, 2130903258, 2130903259, 2130903260, 2130903342,
                2130903354, 2130903475, 2130903476, 2130903477, 2130903478, 2130903481, 2130903482, 2130903483,
                2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903513, 2130903514,
                2130903515, 2130903523, 2130903525, 2130903589, 2130903590, 2130903591, 2130903592, 2130903611,
                2130903612, 2130903614, 2130903615, 2130903632, 2130903633, 2130903721, 2130903760, 2130903761,
                2130903762, 2130903763, 2130903765, 2130903766, 2130903767, 2130903768, 2130903771, 2130903772,
                2130903805, 2130903806, 2130903807, 2130903808, 2130903817, 2130903819, 2130903820, 2130903821,
                2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903827, 2130903828};

        public static final int[] A3 = {2130903093, 2130903276, 2130903277, 2130903278, 2130903279, 2130903316};

        public static final int[] H3 = {2130903261, 2130903369, 2130903371, 2130903373, 2130903374, 2130903378,
                2130903379, 2130903380, 2130903382, 2130903500};

        public static final int[] S3 = {2130903105, 2130903106, 2130903108, 2130903109};

        public static final int[] X3 = {2130903078};

        public static final int[] Z3 = {16843071, 16843072, 2130903141, 2130903142, 2130903143, 2130903144,
                2130903145, 2130903146, 2130903218, 2130903219, 2130903220, 2130903221, 2130903222};

        public static final int[] n4 = {16842804, 16842923, 16843039, 16843087, 16843237, 2130903152, 2130903153,
                2130903154, 2130903156, 2130903157, 2130903158, 2130903160, 2130903161, 2130903162, 2130903163,
                2130903164, 2130903165, 2130903170, 2130903171, 2130903172, 2130903179, 2130903180, 2130903181,
                2130903182, 2130903183, 2130903184, 2130903185, 2130903314, 2130903346, 2130903350, 2130903603,
                2130903620, 2130903773, 2130903776};

        public static final int[] W4 = {2130903151, 2130903166, 2130903167, 2130903168, 2130903625, 2130903626};

        public static final int[] d5 = {2130903189, 2130903190, 2130903223, 2130903269, 2130903270, 2130903271,
                2130903272, 2130903273, 2130903274, 2130903275, 2130903605, 2130903607, 2130903708, 2130903787,
                2130903788, 2130903804};

        public static final int[] u5 = {2130903389, 2130903390};

        public static final int[] x5 = {16843173, 16843551, 2130903079};

        public static final int[] B5 = {16843015, 2130903133, 2130903139, 2130903140};

        public static final int[] G5 = {2130903381, 2130903707};

        public static final int[] J5 = {16842931, 2130903386, 2130903387, 2130903388, 2130903432, 2130903442,
                2130903443};

        public static final int[] R5 = {2130903117, 2130903118};

        public static final int[] U5 = {2130903081, 2130903082, 2130903098, 2130903191, 2130903249, 2130903303,
                2130903630, 2130903778};

        public static final int[] d6 = {2130903093, 2130903094, 2130903110, 2130903261, 2130903280, 2130903281,
                2130903314, 2130903344, 2130903497, 2130903527, 2130903603, 2130903620, 2130903816};

        public static final int[] r6 = {2130903104};

        public static final int[] t6 = {16842927, 2130903376, 2130903474};

        public static final int[] x6 = {2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297};

        public static final int[] E6 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903290, 2130903298,
                2130903299, 2130903300, 2130903813};

        public static final int[] P6 = {16843017, 16843264, 2130903301};

        public static final int[] T6 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903241, 2130903243,
                2130903499, 2130903618};

        public static final int[] d7 = {16842931, 16842996, 16842997, 16843137};

        public static final int[] i7 = {16843436, 16843437};

        public static final int[] l7 = {16843191, 16843192, 16843193, 16843194, 2130903093, 2130903094, 2130903227,
                2130903345, 2130903347, 2130903348, 2130903349, 2130903351, 2130903352, 2130903603, 2130903709,
                2130903710};

        public static final int[] C7 = {2130903709, 2130903710};

        public static final int[] F7 = {2130903117, 2130903118, 2130903159, 2130903169, 2130903173, 2130903192,
                2130903193, 2130903199, 2130903200, 2130903201, 2130903260, 2130903289, 2130903492, 2130903493,
                2130903505, 2130903606, 2130903627, 2130903745, 2130903750, 2130903751, 2130903752, 2130903753,
                2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903764, 2130903769,
                2130903770, 2130903774};

        public static final int[] m8 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

        public static final int[] t8 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
                16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903072,
                2130903080, 2130903211, 2130903351, 2130903352, 2130903507, 2130903616, 2130903809};

        public static final int[] R8 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
                2130903526, 2130903712};

        public static final int[] b9 = {16842964, 16842973, 16843039, 2130903261, 2130903308, 2130903369,
                2130903370, 2130903372, 2130903374, 2130903377, 2130903380, 2130903500};

        public static final int[] o9 = {16843126, 16843465, 2130903508};

        public static final int[] s9 = {2130903702};

        public static final int[] u9 = {2130903509, 2130903512};

        public static final int[] x9 = {16842948, 16842993, 2130903282, 2130903283, 2130903284, 2130903285,
                2130903286, 2130903385, 2130903593, 2130903629, 2130903701};

        public static final int[] J9 = {2130903365};

        public static final int[] L9 = {2130903107};

        public static final int[] N9 = {16842970, 16843039, 16843296, 16843364, 2130903179, 2130903207, 2130903235,
                2130903304, 2130903353, 2130903384, 2130903587, 2130903588, 2130903609, 2130903610, 2130903713,
                2130903718, 2130903818};

        public static final int[] fa = {2130903627, 2130903628};

        public static final int[] ia = {16843039, 2130903261, 2130903495};

        public static final int[] ma = {16842930, 16843126, 16843131, 16843362, 2130903524};

        public static final int[] sa = {16843044, 16843045, 16843074, 2130903621, 2130903634, 2130903719,
                2130903720, 2130903722, 2130903779, 2130903780, 2130903781, 2130903810, 2130903811, 2130903812};

        public static final int[] Ha = {16842754, 16842994, 16843087};

        public static final int[] La = {2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728,
                2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736,
                2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744,
                2130903746, 2130903747, 2130903748};

        public static final int[] lb = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
                16843106, 16843107, 16843108, 16843692, 16844165, 2130903291, 2130903299, 2130903749, 2130903775};

        public static final int[] Cb = {16842906, 16843088, 2130903119, 2130903120, 2130903121, 2130903122,
                2130903123, 2130903124, 2130903125, 2130903126, 2130903127, 2130903229, 2130903230, 2130903231,
                2130903232, 2130903265, 2130903266, 2130903311, 2130903312, 2130903313, 2130903318, 2130903319,
                2130903320, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520};

        public static final int[] fc = {16842804, 2130903263, 2130903264};

        public static final int[] jc = {16842927, 16843072, 2130903134, 2130903187, 2130903188, 2130903212,
                2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903490, 2130903491, 2130903496,
                2130903500, 2130903502, 2130903503, 2130903524, 2130903714, 2130903715, 2130903716, 2130903787,
                2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796};

        public static final int[] Oc = {16842752, 16842970, 2130903510, 2130903511, 2130903777};

        public static final int[] Uc = {16842964, 2130903093, 2130903094};

        public static final int[] Yc = {16842960, 16842994, 16842995};
    }
}
