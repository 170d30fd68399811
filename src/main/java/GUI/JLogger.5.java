package GUI;
import SASKernel.LibraryAPI.StoreLib.SL_EVENT_DETAIL_T;
import Utils.Resource;
import java.util.Observer;
import javax.swing.JTable;

/**
 * Table view that also acts as an Observer; the property-change text is read from the event detail
 * held in eventDetail, which must be set before getcheckAccessPolicy runs.
 */
public class JLogger extends JTable implements Observer {
    
    /**
     * Starts as null, so getcheckAccessPolicy throws a NullPointerException if called before this
     * field is assigned.
     */
    private SL_EVENT_DETAIL_T eventDetail = null;
    
    // Maps a sense code (ASC in the high byte, ASCQ in the low byte) to a description index; 0 when unknown.
    public int getAdditionalSenseCodeDescription(int asc){
        // Zero is the "unknown" index, returned for any code that neither a case nor a range in
        // the default branch matches.
        int description = 0; 
        // Only the catch path returns the raw input instead of an index, so a caller cannot tell a
        // caught failure from a real index when the input happens to be small.
        try{
            
            // The argument packs two bytes: ASC in the high byte and ASCQ in the low byte. For
            // example ASC 0x04 with ASCQ 0x02 arrives as 0x0402 and yields 20.
            switch(asc){            
                // Indices are not in code order. Later qualifiers in a group jump to higher
                // blocks, as 0x0016 maps to 192 after 0x0015 maps to 12, so a new code needs its
                // own index and cannot be placed by counting.
                case 0x0000: description=1; break;
                case 0x0001: description=2; break;
                case 0x0002: description=3; break;
                case 0x0003: description=4; break;
                case 0x0004: description=5; break;
                case 0x0005: description=6; break;
                case 0x0006: description=7; break;
                
                case 0x0011: description=8; break;
                case 0x0012: description=9; break;
                case 0x0013: description=10;break;
                case 0x0014: description=11;break;
                case 0x0015: description=12;break;
                // The group for ASC 0x00 splits its indices across two blocks: 8 to 12 first, then
                // 192 and 193 for the later qualifiers.
                case 0x0016: description=192;break;
                case 0x0017: description=193;break;
                
                case 0x0100: description=13;break;
                
                case 0x0200: description=14;break;
                
                case 0x0300: description=15;break;
                case 0x0301: description=16;break;
                case 0x0302: description=17;break;
                
                case 0x0400: description=18;break;
                case 0x0401: description=19;break;
                case 0x0402: description=20;break;
                case 0x0403: description=21;break;
                case 0x0404: description=22;break;
                case 0x0405: description=194;break;
                case 0x0406: description=195;break;
                case 0x0407: description=196;break;
                case 0x0408: description=197;break;
                // This is the highest index in the group for ASC 0x04. It comes from a third block
                // above 321, separate from the 18-22 and 194-197 runs.
                case 0x0409: description=321;break;
                
                case 0x0500: description=23;break;
                
                case 0x0600: description=24;break;
                
                case 0x0700: description=25;break;
                
                case 0x0800: description=26;break;
                case 0x0801: description=27;break;
                case 0x0802: description=28;break;
                case 0x0803: description=198;break;
                case 0x0804: description=322;break;
                
                case 0x0900: description=29;break;
                case 0x0901: description=30;break;
                case 0x0902: description=31;break;
                case 0x0903: description=32;break;
                case 0x0904: description=199;break;
                
                case 0x0A00: description=33;break;
                
                case 0x0B00: description=200;break;
                case 0x0B01: description=201;break;
                case 0x0B02: description=202;break;
              
                case 0x0C00: description=34;break;
                case 0x0C01: description=35;break;
                case 0x0C02: description=36;break;
                case 0x0C03: description=203;break;
                case 0x0C04: description=204;break;
                case 0x0C05: description=205;break;
                case 0x0C06: description=206;break;
                case 0x0C07: description=207;break;                
                case 0x0C08: description=208;break;
                case 0x0C09: description=209;break;
                case 0x0C0A: description=210;break;
                
                case 0x1000: description=37;break;
                
                case 0x1100: description=38;break;
                case 0x1101: description=39;break;
                case 0x1102: description=40;break;
                case 0x1103: description=41;break;
                case 0x1104: description=42;break;
                case 0x1105: description=43;break;
                case 0x1106: description=44;break;
                case 0x1107: description=45;break;
                case 0x1108: description=46;break;
                case 0x1109: description=47;break;
                // Hex letters in case labels are case-insensitive, so 0x110a and 0x110A are the
                // same label. A duplicate label differing only in case would fail to compile.
                case 0x110a: description=48;break;
                case 0x110b: description=49;break;
                case 0x110c: description=50;break;
                case 0x110d: description=211;break;
                case 0x110e: description=212;break;
                case 0x110f: description=213;break;
                case 0x1110: description=214;break;
                case 0x1111: description=215;break;
                
                case 0x1200: description=51;break;
                
                case 0x1300: description=52;break;
                
                case 0x1400: description=53;break;
                case 0x1401: description=54;break;
                case 0x1402: description=55;break;
                case 0x1403: description=56;break;
                case 0x1404: description=57;break;
                case 0x1405: description=216;break;
                case 0x1406: description=217;break;
                
                case 0x1500: description=58;break;
                case 0x1501: description=59;break;
                case 0x1502: description=60;break;
                
                case 0x1600: description=61;break;
                case 0x1601: description=218;break;
                case 0x1602: description=219;break;
                case 0x1603: description=220;break;
                case 0x1604: description=221;break;
                
                case 0x1700: description=62;break;
                case 0x1701: description=63;break;
                case 0x1702: description=64;break;
                case 0x1703: description=65;break;
                case 0x1704: description=66;break;
                case 0x1705: description=67;break;
                case 0x1706: description=68;break;
                case 0x1707: description=69;break;
                case 0x1708: description=70;break;
                case 0x1709: description=222;break;
                
                case 0x1800: description=71;break;
                case 0x1801: description=72;break;
                case 0x1802: description=73;break;
                case 0x1803: description=74;break;
                case 0x1804: description=75;break;
                case 0x1805: description=76;break;
                case 0x1806: description=77;break;
                case 0x1807: description=223;break;
                
                case 0x1900: description=78;break;
                case 0x1901: description=79;break;
                case 0x1902: description=80;break;
                case 0x1903: description=81;break;
                
                case 0x1A00: description=82;break;
                
                case 0x1B00: description=83;break;
                
                case 0x1C00: description=84;break;
                case 0x1C01: description=85;break;
                case 0x1C02: description=86;break;
                
                case 0x1D00: description=87;break;
                
                case 0x1E00: description=88;break;
                
                // The lowercase 0x1f00 is the same value as 0x1F00; it sits between the 0x1E00 and
                // 0x2000 groups.
                case 0x1f00: description=224;break;
                
                case 0x2000: description=89;break;
                
                case 0x2100: description=90;break;
                case 0x2101: description=91;break;
                
                case 0x2200: description=92;break;
                
                // Nothing in this switch handles 0x2300, so that ASC falls to the default branch
                // and returns 0.
                case 0x2400: description=93;break;
                case 0x2401: description=323;break;

                case 0x2500: description=94;break;
                
                case 0x2600: description=95;break;
                case 0x2601: description=96;break;
                case 0x2602: description=97;break;
                case 0x2603: description=98;break;
                case 0x2604: description=225;break;
                case 0x2605: description=324;break;
                case 0x2606: description=325;break;
                case 0x2607: description=326;break;
                case 0x2608: description=327;break;
                case 0x2609: description=328;break;
                case 0x260a: description=329;break;
                case 0x260b: description=330;break;
                case 0x260c: description=331;break;
                case 0x260d: description=332;break;
                
                case 0x2700: description=99;break;
                case 0x2701: description=226;break;
                case 0x2702: description=227;break;
                case 0x2703: description=228;break;
                case 0x2704: description=229;break;
                case 0x2705: description=230;break;
                
                case 0x2800: description=100;break;
                case 0x2801: description=101;break;
                
                case 0x2900: description=102;break;                
                case 0x2901: description=231;break;
                case 0x2902: description=232;break;
                case 0x2903: description=233;break;
                case 0x2904: description=234;break;
                case 0x2905: description=333;break;
                case 0x2906: description=334;break;
                
                case 0x2A00: description=103;break;
                case 0x2A01: description=104;break;
                case 0x2A02: description=105;break;
                case 0x2A03: description=235;break;
                case 0x2A04: description=335;break;
                case 0x2A05: description=336;break;
                
                case 0x2B00: description=106;break;
                
                case 0x2C00: description=107;break;
                case 0x2C01: description=108;break;
                case 0x2C02: description=109;break;
                case 0x2C03: description=236;break;
                case 0x2C04: description=237;break;
                case 0x2C05: description=337;break;
                
                case 0x2D00: description=110;break;
                
                // The whole ASC 0x2E group maps into the upper block starting at 338, not the
                // lower range used by its neighbours.
                case 0x2E00: description=338;break;
                case 0x2E01: description=339;break;
                case 0x2E02: description=340;break;
                case 0x2E03: description=341;break;
                case 0x2E04: description=342;break;
                case 0x2E05: description=343;break;
                
                case 0x2f00: description=111;break;
                
                case 0x3000: description=112;break;
                case 0x3001: description=113;break;
                case 0x3002: description=114;break;
                case 0x3003: description=115;break;
                case 0x3004: description=238;break;
                case 0x3005: description=239;break;
                case 0x3006: description=240;break;
                case 0x3007: description=241;break;
                case 0x3008: description=242;break;
                case 0x3009: description=243;break;
                
                case 0x3100: description=116;break;
                case 0x3101: description=117;break;
                
                case 0x3200: description=118;break;
                case 0x3201: description=119;break;
                
                case 0x3300: description=120;break;
                
                case 0x3400: description=244;break;
                case 0x3500: description=245;break;
                case 0x3501: description=246;break;
                case 0x3502: description=247;break;
                case 0x3503: description=248;break;
                case 0x3504: description=249;break;
                
                case 0x3600: description=121;break;
                
                case 0x3700: description=122;break;
                
                // Only even qualifiers are listed for ASC 0x38. Odd ones such as 0x3801 return 0.
                case 0x3800: description=344;break;
                case 0x3802: description=345;break;
                case 0x3804: description=346;break;
                case 0x3806: description=347;break;
                
                case 0x3900: description=123;break;
                
                case 0x3A00: description=124;break;
                case 0x3A01: description=250;break;
                case 0x3A02: description=251;break;
                case 0x3A03: description=348;break;
                case 0x3A04: description=349;break;
                
                // The order is swapped here: 0x3B01 maps to 127 and 0x3B02 maps to 126, so indices
                // do not rise with the qualifier inside this group.
                case 0x3B00: description=125;break;
                case 0x3B01: description=127;break;
                case 0x3B02: description=126;break;
                case 0x3B03: description=128;break;
                case 0x3B04: description=129;break;
                case 0x3B05: description=130;break;
                case 0x3B06: description=131;break;
                case 0x3B07: description=132;break;
                case 0x3B08: description=133;break;
                case 0x3B09: description=134;break;
                case 0x3B0a: description=135;break;
                case 0x3B0b: description=136;break;
                case 0x3B0c: description=137;break;
                case 0x3B0d: description=138;break;
                case 0x3B0e: description=139;break;
                case 0x3B0f: description=252;break;
                // 0x3B10 has no case, so that code returns 0 even though its neighbours map to 252
                // and 253.
                case 0x3B11: description=253;break;
                case 0x3B12: description=254;break;
                case 0x3B13: description=255;break;
                case 0x3B14: description=256;break;
                case 0x3B15: description=257;break;
                case 0x3B16: description=350;break;
                
                case 0x3D00: description=140;break;
                
                case 0x3E00: description=141;break;
                case 0x3E01: description=258;break;
                case 0x3E02: description=259;break;
                case 0x3E03: description=351;break;
                case 0x3E04: description=352;break;
                
                case 0x3F00: description=142;break;
                case 0x3F01: description=143;break;
                case 0x3F02: description=144;break;
                case 0x3F03: description=145;break;
                case 0x3F04: description=353;break;
                case 0x3F05: description=354;break;
                case 0x3F06: description=355;break;
                case 0x3F07: description=356;break;
                case 0x3F08: description=357;break;
                case 0x3F09: description=358;break;
                case 0x3F0a: description=359;break;
                case 0x3F0b: description=360;break;
                case 0x3F0c: description=361;break;
                case 0x3F0d: description=362;break;
                case 0x3F0e: description=363;break;
                case 0x3F0f: description=364;break;
                case 0x3F10: description=365;break;
                case 0x3F11: description=366;break;
                
                // Only qualifier 0x00 maps to 146. Qualifiers 0x80-0xFF under ASC 0x40 are caught
                // by the range test in the default branch and all map to 147, while 0x4001-0x407F
                // return 0.
                case 0x4000: description=146;break;
                case 0x4100: description=148;break;
                case 0x4200: description=149;break;
                case 0x4300: description=150;break;
                case 0x4400: description=151;break;
                case 0x4500: description=152;break;
                case 0x4600: description=153;break;
                case 0x4700: description=154;break;
                case 0x4701: description=367;break;
                case 0x4702: description=368;break;
                case 0x4703: description=369;break;
                case 0x4704: description=370;break;
                case 0x4800: description=156;break;
                case 0x4900: description=157;break;
                // ASC 0x4A maps to 155, which is lower than the 156 for ASC 0x48. The order is not
                // monotonic across groups either.
                case 0x4A00: description=155;break;
                case 0x4b00: description=158;break;
                case 0x4c00: description=159;break;
                // ASC 0x4D has no exact case; every qualifier 0x4D00-0x4DFF is caught by the
                // default range and maps to 260.
                case 0x4e00: description=160;break;
                case 0x5000: description=161;break;
                case 0x5001: description=162;break;
                case 0x5002: description=163;break;
                case 0x5100: description=164;break;
                case 0x5200: description=165;break;
                case 0x5300: description=166;break;
                case 0x5301: description=167;break;
                case 0x5302: description=168;break;
                case 0x5400: description=169;break;
                case 0x5500: description=170;break;
                case 0x5501: description=261;break;
                case 0x5502: description=371;break;
                case 0x5503: description=372;break;
                case 0x5504: description=373;break;
                case 0x5700: description=171;break;
                case 0x5800: description=172;break;
                case 0x5900: description=173;break;
                case 0x5a00: description=174;break;
                case 0x5a01: description=175;break;
                case 0x5a02: description=176;break;
                case 0x5a03: description=177;break;
                case 0x5b00: description=178;break;
                case 0x5b01: description=179;break;
                case 0x5b02: description=180;break;
                case 0x5b03: description=181;break;
                case 0x5C00: description=182;break;
                case 0x5C01: description=183;break;
                case 0x5C02: description=184;break;
                // Inside the 0x5D group the qualifiers skip each nibble boundary, such as 0x5D0F
                // and 0x5D1D-0x5D1F. Those codes return 0 even though their neighbours resolve.
                case 0x5D00: description=262;break;
                case 0x5D01: description=374;break;
                case 0x5D02: description=375;break;
                case 0x5D10: description=376;break;
                case 0x5D11: description=377;break;
                case 0x5D12: description=378;break;
                case 0x5D13: description=379;break;
                case 0x5D14: description=380;break;
                case 0x5D15: description=381;break;
                case 0x5D16: description=382;break;
                case 0x5D17: description=383;break;
                case 0x5D18: description=384;break;
                case 0x5D19: description=385;break;
                case 0x5D1A: description=386;break;
                case 0x5D1B: description=387;break;
                case 0x5D1C: description=388;break;
                case 0x5D20: description=389;break;
                case 0x5D21: description=390;break;
                case 0x5D22: description=391;break;
                case 0x5D23: description=392;break;
                case 0x5D24: description=393;break;
                case 0x5D25: description=394;break;
                case 0x5D26: description=395;break;
                case 0x5D27: description=396;break;
                case 0x5D28: description=397;break;
                case 0x5D29: description=398;break;
                case 0x5D2A: description=399;break;
                case 0x5D2B: description=400;break;
                case 0x5D2C: description=401;break;        
                case 0x5D30: description=402;break;
                case 0x5D31: description=403;break;
                case 0x5D32: description=404;break;
                case 0x5D33: description=405;break;
                case 0x5D34: description=406;break;
                case 0x5D35: description=407;break;
                case 0x5D36: description=408;break;
                case 0x5D37: description=409;break;
                case 0x5D38: description=410;break;
                case 0x5D39: description=411;break;
                case 0x5D3A: description=412;break;
                case 0x5D3B: description=413;break;
                case 0x5D3C: description=414;break;
                case 0x5D40: description=415;break;
                case 0x5D41: description=416;break;
                case 0x5D42: description=417;break;
                case 0x5D43: description=418;break;
                case 0x5D44: description=419;break;
                case 0x5D45: description=420;break;
                case 0x5D46: description=421;break;
                case 0x5D47: description=422;break;
                case 0x5D48: description=423;break;
                case 0x5D49: description=424;break;
                case 0x5D4A: description=425;break;
                case 0x5D4B: description=426;break;
                case 0x5D4C: description=427;break;
                case 0x5D50: description=428;break;
                case 0x5D51: description=429;break;
                case 0x5D52: description=430;break;
                case 0x5D53: description=431;break;
                case 0x5D54: description=432;break;
                case 0x5D55: description=433;break;
                case 0x5D56: description=434;break;
                case 0x5D57: description=435;break;
                case 0x5D58: description=436;break;
                case 0x5D59: description=437;break;
                case 0x5D5A: description=438;break;
                case 0x5D5B: description=439;break;
                case 0x5D5C: description=440;break;
                case 0x5D60: description=441;break;
                case 0x5D61: description=442;break;
                case 0x5D62: description=443;break;
                case 0x5D63: description=444;break;
                case 0x5D64: description=445;break;
                case 0x5D65: description=446;break;
                case 0x5D66: description=447;break;
                case 0x5D67: description=448;break;
                case 0x5D68: description=449;break;
                case 0x5D69: description=450; break;
                case 0x5D6A: description=451;break;
                case 0x5D6B: description=452;break;
                case 0x5D6C: description=453;break;
                // 0x5DFF sits apart from the 0x5D10-0x5D6C run and reuses the older 263 block.
                case 0x5DFF: description=263;break; 
                
                case 0x5E00: description=264;break;
                case 0x5E01: description=265;break;
                case 0x5E02: description=266;break;
                case 0x5E03: description=267;break;
                case 0x5E04: description=268;break; 
                // Beyond 0x5E04 only 0x41, 0x42, 0x43, 0x45 and 0x47 have cases; any other 0x5E
                // qualifier returns 0.
                case 0x5E41: description=454;break;
                
                case 0x5E42: description=455;break;
                case 0x5E43: description=456;break;
                case 0x5E45: description=457;break;
                case 0x5E47: description=458;break;
                case 0x6000: description=185;break;
                case 0x6100: description=186;break;
                case 0x6101: description=187;break;
                case 0x6102: description=188;break;
                case 0x6200: description=189;break;
                case 0x6300: description=190;break;
                case 0x6301: description=269;break;
                case 0x6400: description=191;break;
                case 0x6401: description=270;break;
                case 0x6500: description=271;break;
                case 0x6600: description=272;break;
                case 0x6601: description=273;break;
                case 0x6602: description=274;break;
                case 0x6603: description=275;break;
                case 0x6700: description=276;break;
                case 0x6701: description=277;break;
                case 0x6702: description=278;break;
                case 0x6703: description=279;break;
                case 0x6704: description=280;break;
                case 0x6705: description=281;break;
                case 0x6706: description=282;break;
                case 0x6707: description=283;break;
                case 0x6708: description=459;break;
                case 0x6709: description=460;break;
                case 0x6800: description=284;break;
                case 0x6900: description=285;break;
                case 0x6901: description=286;break;
                case 0x6902: description=287;break;
                case 0x6A00: description=288;break;
                case 0x6B00: description=289;break;
                case 0x6B01: description=290;break;
                case 0x6B02: description=291;break;
                case 0x6C00: description=292;break;
                case 0x6D00: description=293;break;
                case 0x6E00: description=294;break;
                case 0x6F00: description=461;break;
                case 0x6F01: description=462;break;
                case 0x6F02: description=463;break;
                case 0x6F03: description=464;break;
                case 0x6F04: description=465;break;
                case 0x6F05: description=466;break;
                // No exact case exists for ASC 0x70, so every 0x70xx code goes to the default
                // range and maps to 295. 0x7100 continues at 296.
                case 0x7100: description=296;break;
                case 0x7200: description=297;break;
                case 0x7201: description=298;break;
                case 0x7202: description=299;break;
                case 0x7203: description=300;break;
                case 0x7204: description=301;break;
                case 0x7300: description=302;break;
                case 0x7301: description=303;break;
                case 0x7302: description=304;break;
                case 0x7303: description=305;break;
                case 0x7304: description=306;break;
                case 0x7305: description=307;break;
                case 0x7306: description=467;break;
                // The 0x80 group maps 0x8000-0x800C one-to-one onto 308-320. An index of 321 or
                // more belongs to the later blocks used by other groups.
                case 0x8000: description=308;break;
                case 0x8001: description=309;break;
                case 0x8002: description=310;break;
                case 0x8003: description=311;break;
                case 0x8004: description=312;break;
                case 0x8005: description=313;break;
                case 0x8006: description=314;break;
                case 0x8007: description=315;break;
                case 0x8008: description=316;break;
                case 0x8009: description=317;break;
                case 0x800A: description=318;break;
                case 0x800B: description=319;break;
                case 0x800C: description=320;break;
                // Range matches are checked only after all exact cases fail. An exact case placed
                // inside one of these ranges would therefore win over the range value.
                default: 
                    // Bounds are inclusive on both ends. For example 0x4080 and 0x40ff both give
                    // 147, and 0x407F gives 0.
                    if (asc>=0x4080 && asc<=0x40ff) description=147;
                    else if(asc>=0x4D00 && asc<=0x4DFF) description=260;
                    else if(asc>=0x7000 && asc<=0x70ff) description=295;
                    
                
            } 
        } catch (Exception e) {e.printStackTrace(); return asc; }
        
        // The index is returned unchanged. Turning it into display text is left to the caller.
        return description;
        
    }
    
    /**
     * Returns a localized logical-drive state name for codes 0x00-0x03. Any other value returns an
     * empty string instead of a fallback label.
     */
    public String getLdState(int ldState)
    {
        // The empty default is what callers receive for an unknown code, so a blank cell means the
        // code was not recognized.
        String state="";
        
        // Every call writes the raw code, the chosen text and the final line to standard output,
        // so frequent calls produce console output for each one.
        System.out.println(ldState);
        
         switch(ldState)
         {
             case 0x00:
                 // The second argument to Resource.getString is the English text used when the key
                 // has no localized value.
                 state = Resource.getString("STATE_OFFLINE","Offline");
                 System.out.println(state);
                 break;
             case 0x01:
                 state = Resource.getString("LDRIVE_STATE_PARTDERGRADED","Partially Degraded");
                 System.out.println(state);
                 break;
             case 0x02:
                 // Degraded reuses the key DEGRADED_SERVER instead of an LDRIVE_STATE_ key, so
                 // translating that key changes this label too.
                 state = Resource.getString("DEGRADED_SERVER","Degraded");
                 
                 System.out.println(state);
                 break;
             case 0x03:
                 state = Resource.getString("LDRIVE_STATE_OPTIMAL","Optimal");
                 System.out.println(state);
                 break;
             default:
                 break;
         }
        
        System.out.println("OLD LD STATE::"+state);
        return state;
    }
    
    /**
     * Returns a localized physical-drive state name for the listed codes and an empty string for
     * any other code.
     */
    public String getPdState(int pdState)
    {        
        String state="";
        // Only the raw code is printed here. Unlike getLdState, the resolved text is not logged.
        System.out.println(pdState);
        
        switch(pdState)
        {
            case 0x00:
                state = Resource.getString("PD_STATE_UNCONFGOOD","Unconfigured Good");        
                break;
            case 0x01:
                state = Resource.getString("PD_STATE_UNCONFBAD","Unconfigured Bad");
                break;
            case 0x02:
                state = Resource.getString("PD_STATE_HOTSPARE","Hot Spare");
                break;
            case 0x10:
                // Offline and Failed use the shared STATE_ keys, so their text matches other
                // places that use the same keys.
                state = Resource.getString("STATE_OFFLINE","Offline");
                break;
             case 0x11:
                state= Resource.getString("STATE_FAILED","Failed");
                break;
            case 0x14:
                 state = Resource.getString("PD_STATE_REBUILD","Rebuild");
                 break;
            case 0x18:
                 state = Resource.getString("PD_STATE_ONLINE","Online");
                 break;
            case 0x20:
                 state = Resource.getString("REPLACING_PHYSICAL_DRIVE_INPROGRESS","Replacing");
                 break;
            case 0x40:
                 // The fallback English text is cut short and only appears when the key has no
                 // localized value. Changing it changes what users see in that case.
                 state = Resource.getString("PD_STATE_SYSTEM","Drive is exposed and controlled by hos");
                 break;
            case 0x80:
                 // The shielded codes 0x80, 0x82 and 0x90 are the unshielded 0x00, 0x02 and 0x10
                 // with 0x80 added, and 0xC0 is 0x40 with 0x80 added. Each still needs its own
                 // case, because the switch does not mask bits.
                 state = Resource.getString("PD_STATE_SHIELD_UNCONFIGURED","Unconfigured - shielded");
                 break;
            case 0x82:
                 state = Resource.getString("PD_STATE_SHIELD_HOT_SPARE","Hot Spare - shielded");
                 break;
            case 0x90:
                 state = Resource.getString("PD_STATE_SHIELD_CONFIGURED","Configured - shielded");
                 break;
            case 0xC0:
                 state = Resource.getString("PD_STATE_SHIELD_REPLACING","Shield Replacing");
                 break;
            default:
                 break;
        }
        
        return state;
    }
   
    
    /**
     * Builds "previous@new" access-policy text from the logical-drive property change in
     * eventDetail, or an empty string when the two policies are equal.
     */
    public  String getcheckAccessPolicy(){ 
        String result = "";
        // This long getter chain assumes every step is non-null. A null eventDetail or a missing
        // intermediate object throws here, because nothing catches the error.
        char getaccessPolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getaccessPolicy();
        char getaccessPolicy1 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getaccessPolicy();
        String prevText="";
        String newText="";
        // When the policy has not changed, the method returns "" with no "@", so a caller can tell
        // "no change" from a change by looking for the separator.
        if(getaccessPolicy != getaccessPolicy1)
        {
               // Only the values 0, 2, 3 and 15 have labels. Any other value leaves that side
               // empty, which gives results such as "@Access Policy: Read Only" with one side
               // blank.
               if(getaccessPolicy == 0)
               {   
                    prevText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("ACCESS_READ_WRITE", "Read Write");
               }
               else if(getaccessPolicy == 2)
               {
                    prevText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("ACCESS_READ_ONLY", "Read Only");
               }
               else if(getaccessPolicy == 3)
               {    
                    prevText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("LD_ACCESS_BLOCKED", "Blocked");
               }
               else if(getaccessPolicy == 15)
               { 
                    prevText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("LD_ACCESS_HIDDEN", "Hidden");
               }
                // The new value goes through its own chain, separate from the previous value's
                // chain. An unmatched new value leaves newText empty even when prevText is set.
                if(getaccessPolicy1 == 0)
               {   
                    newText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("ACCESS_READ_WRITE", "Read Write");
               }
               else if(getaccessPolicy1 == 2)
               { 
                    newText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("ACCESS_READ_ONLY", "Read Only");
               }
               else if(getaccessPolicy1 == 3)
               {    
                    newText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("LD_ACCESS_BLOCKED", "Blocked");
               }
               else if(getaccessPolicy1 == 15)
               {   
                    newText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("LD_ACCESS_HIDDEN", "Hidden");
               }
            // "@" separates the two sides. A translated string that itself contains "@" would make
            // the split ambiguous for whatever parses this result.
            result = prevText+"@"+newText;
            System.out.println("accessPolicy:::"+result);
        } 
        return result;
    }
}
